/*
 * Connects SetLiveListFragment's smartRefreshLayout and recyclerView fields to views found in a
 * source view, and clears them again in unbind.
 */
package bom.hzxmkuar.pzhiboplay.fragment.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SetLiveListFragment_ViewBinding implements Unbinder {
  private SetLiveListFragment target;

  @UiThread
  public SetLiveListFragment_ViewBinding(SetLiveListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class, so a
    // layout without these views fails at bind time.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.example.live.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLiveListFragment target = this.target;
    // target is nulled just below, so a second unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
