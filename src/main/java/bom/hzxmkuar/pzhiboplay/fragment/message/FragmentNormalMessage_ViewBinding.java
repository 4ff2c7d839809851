/*
 * Binds FragmentNormalMessage's refresh layout and recycler view from an inflated view through
 * ButterKnife and clears them again on unbind. The constructor looks each view up by id and fails
 * if it is absent or of another type; unbind nulls both fields and a second call throws.
 */
package bom.hzxmkuar.pzhiboplay.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentNormalMessage_ViewBinding implements Unbinder {
  private FragmentNormalMessage target;

  @UiThread
  public FragmentNormalMessage_ViewBinding(FragmentNormalMessage target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.example.live.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNormalMessage target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
