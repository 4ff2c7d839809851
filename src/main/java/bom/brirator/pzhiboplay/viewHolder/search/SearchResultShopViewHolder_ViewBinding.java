/*
 * Binds all ten SearchResultShopViewHolder fields by id with type checks, and unbind sets them
 * back to null. No click listeners are attached here, because the shop and goods taps are set in
 * bindData. unbind may run only once.
 */
package bom.brirator.pzhiboplay.viewHolder.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.example.live.R;

public class SearchResultShopViewHolder_ViewBinding implements Unbinder {
  private SearchResultShopViewHolder target;

  @UiThread
  public SearchResultShopViewHolder_ViewBinding(SearchResultShopViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, so the item layout must
    // contain all ten ids.
    target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.common.R.id.name, "field 'name'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.des, "field 'des'", TextView.class);
    target.addAbout = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.add_about, "field 'addAbout'", TextView.class);
    target.fra = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.fra, "field 'fra'", FrameLayout.class);
    target.gengxin = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.gengxin, "field 'gengxin'", TextView.class);
    target.searchShopReplenish = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.search_shop_replenish, "field 'searchShopReplenish'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.search_num, "field 'num'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.goods_shop, "field 'linearLayout'", LinearLayout.class);
    target.scRecyclerview = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.sc_recyclerview, "field 'scRecyclerview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultShopViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the item views.
    target.face = null;
    target.name = null;
    target.des = null;
    target.addAbout = null;
    target.fra = null;
    target.gengxin = null;
    target.searchShopReplenish = null;
    target.num = null;
    target.linearLayout = null;
    target.scRecyclerview = null;
  }
}
