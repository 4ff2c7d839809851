/*
 * Fills GroupGoodsListActivity's six bound view fields by id from a root view, using required
 * lookups that fail when a view is missing, and nulls them all on unbind.
 */
package bom.hzxmkuar.pzhiboplay.activity.goodsList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import bom.hzxmkuar.pzhiboplay.weight.CustomMarqueeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupGoodsListActivity_ViewBinding implements Unbinder {
  private GroupGoodsListActivity target;

  @UiThread
  public GroupGoodsListActivity_ViewBinding(GroupGoodsListActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupGoodsListActivity_ViewBinding(GroupGoodsListActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.example.live.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // fl_top and iv_goTop are bound as plain View, so no type is checked for them, unlike the
    // typed lookups around them.
    target.fl_top = Utils.findRequiredView(source, R.id.fl_top, "field 'fl_top'");
    target.iv_goTop = Utils.findRequiredView(source, R.id.iv_goTop, "field 'iv_goTop'");
    target.marqueView = Utils.findRequiredViewAsType(source, R.id.marqueView, "field 'marqueView'", CustomMarqueeView.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupGoodsListActivity target = this.target;
    // A second unbind throws because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's fields no longer point at the views, so any later use of them
    // sees null.
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.fl_top = null;
    target.iv_goTop = null;
    target.marqueView = null;
    target.iv_top = null;
  }
}
