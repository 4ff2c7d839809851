/*
 * Fills the view fields of a search-shop row holder from its layout and clears them again on
 * release. ButterKnife.bind in the holder's constructor reaches the constructor here. That
 * constructor looks up each of the ten views by resource id and stores it in the matching holder
 * field. unbind later drops every reference and the link to the holder, so a binding can be
 * released only once.
 */
package com.brirator.pzhiboplay.fragment.adapter;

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
import com.brirator.pzhiboplay.R;

public class Search_Shop_Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which marks this binding as released.
   */
  private Search_Shop_Adapter.ViewHolder target;

  @UiThread
  public Search_Shop_Adapter$ViewHolder_ViewBinding(Search_Shop_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field given in the quoted text, if the id is missing from the
    // source view or the view has another type, so the row layout must contain all ten ids.
    target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.addAbout = Utils.findRequiredViewAsType(source, R.id.add_about, "field 'addAbout'", TextView.class);
    target.fra = Utils.findRequiredViewAsType(source, R.id.fra, "field 'fra'", FrameLayout.class);
    target.gengxin = Utils.findRequiredViewAsType(source, R.id.gengxin, "field 'gengxin'", TextView.class);
    target.searchShopReplenish = Utils.findRequiredViewAsType(source, R.id.search_shop_replenish, "field 'searchShopReplenish'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.search_num, "field 'num'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.goods_shop, "field 'linearLayout'", LinearLayout.class);
    target.scRecyclerview = Utils.findRequiredViewAsType(source, R.id.sc_recyclerview, "field 'scRecyclerview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Search_Shop_Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second call stops at the check above.
    this.target = null;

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
