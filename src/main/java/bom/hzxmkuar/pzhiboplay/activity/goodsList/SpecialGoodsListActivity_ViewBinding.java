/*
 * Looks up the activity's refresh layout and recycler view in its window, stores them in its
 * fields, and clears those fields again on unbind.
 */
package bom.hzxmkuar.pzhiboplay.activity.goodsList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpecialGoodsListActivity_ViewBinding implements Unbinder {
  private SpecialGoodsListActivity target;

  @UiThread
  public SpecialGoodsListActivity_ViewBinding(SpecialGoodsListActivity target) {
    // Uses the window's decor view as the root when searching for both views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialGoodsListActivity_ViewBinding(SpecialGoodsListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or has another
    // type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.example.live.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialGoodsListActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
