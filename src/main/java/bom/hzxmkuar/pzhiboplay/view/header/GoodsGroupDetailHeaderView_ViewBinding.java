/*
 * Binds the child views of a GoodsGroupDetailHeaderView to its fields and attaches three click
 * handlers, using ButterKnife lookups. The two-argument constructor does every lookup against a
 * source view, and the one-argument form searches the target itself. The three clickable views are
 * kept in view1 to view3 so unbind can detach their listeners later. Once unbind has run, target
 * is null and a second call throws, so each binding can be released only once.
 */
package bom.hzxmkuar.pzhiboplay.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.weight.CustomMarqueeView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.guideview.BGABanner;
import com.brirator.pzhiboplay.R;

public class GoodsGroupDetailHeaderView_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null value marks the bindings as cleared, and a repeat unbind then
   * throws.
   */
  private GoodsGroupDetailHeaderView target;

  /**
   * view1 to view3 keep ll_server_bottom, tv_pl_more and ll_shop_layout, in that order. Unbind can
   * then remove their listeners, even though the last two have no field on the target.
   */
  private View view1;

  private View view2;
  private View view3;

  @UiThread
  public GoodsGroupDetailHeaderView_ViewBinding(GoodsGroupDetailHeaderView target) {
    // Passes the target as its own source, so every id is searched inside the header view's own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public GoodsGroupDetailHeaderView_ViewBinding(final GoodsGroupDetailHeaderView target,
      View source) {
    this.target = target;

    // Reused for each view that carries a click handler, so one lookup can fill a field and also
    // register the listener.
    View view;
    // Each required lookup throws if the id is not found. The typed form also throws if the view
    // has the wrong class. The quoted text names the field or method in that error, and the first
    // failing lookup stops the rest of the binding.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.tv_pl_num = Utils.findRequiredViewAsType(source, R.id.tv_pl_num, "field 'tv_pl_num'", TextView.class);
    // Layout containers are bound as plain View, so they need no cast.
    target.ll_pl_layout = Utils.findRequiredView(source, R.id.ll_pl_layout, "field 'll_pl_layout'");
    target.iv_pl_face = Utils.findRequiredViewAsType(source, R.id.iv_pl_face, "field 'iv_pl_face'", ImageView.class);
    target.tv_pl_name = Utils.findRequiredViewAsType(source, R.id.tv_pl_name, "field 'tv_pl_name'", TextView.class);
    target.tv_pl_one = Utils.findRequiredViewAsType(source, R.id.tv_pl_one, "field 'tv_pl_one'", TextView.class);
    target.iv_shop_face = Utils.findRequiredViewAsType(source, R.id.iv_shop_face, "field 'iv_shop_face'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_shop_location = Utils.findRequiredViewAsType(source, R.id.tv_shop_location, "field 'tv_shop_location'", TextView.class);
    target.tv_start_shop_time = Utils.findRequiredViewAsType(source, R.id.tv_start_shop_time, "field 'tv_start_shop_time'", TextView.class);
    target.tv_month_update_time = Utils.findRequiredViewAsType(source, R.id.tv_month_update_time, "field 'tv_month_update_time'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_money_single = Utils.findRequiredViewAsType(source, R.id.tv_money_single, "field 'tv_money_single'", TextView.class);
    target.tv_money_yuan_single = Utils.findRequiredViewAsType(source, R.id.tv_money_yuan_single, "field 'tv_money_yuan_single'", TextView.class);
    target.tv_time_day = Utils.findRequiredViewAsType(source, R.id.tv_time_day, "field 'tv_time_day'", TextView.class);
    target.tv_time_hour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tv_time_hour'", TextView.class);
    target.tv_time_min = Utils.findRequiredViewAsType(source, R.id.tv_time_min, "field 'tv_time_min'", TextView.class);
    target.tv_time_second = Utils.findRequiredViewAsType(source, R.id.tv_time_second, "field 'tv_time_second'", TextView.class);
    target.tv_money_group = Utils.findRequiredViewAsType(source, R.id.tv_money_group, "field 'tv_money_group'", TextView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueView, "field 'marqueeView'", CustomMarqueeView.class);
    target.tv_group_number = Utils.findRequiredViewAsType(source, R.id.tv_group_number, "field 'tv_group_number'", TextView.class);
    target.tv_group_finish_number = Utils.findRequiredViewAsType(source, R.id.tv_group_finish_number, "field 'tv_group_finish_number'", TextView.class);
    target.ll_open_group_time = Utils.findRequiredView(source, R.id.ll_open_group_time, "field 'll_open_group_time'");
    target.ll_pre_sale_time = Utils.findRequiredView(source, R.id.ll_pre_sale_time, "field 'll_pre_sale_time'");
    target.tv_time_pre_year = Utils.findRequiredViewAsType(source, R.id.tv_time_pre_year, "field 'tv_time_pre_year'", TextView.class);
    target.tv_time_pre_month = Utils.findRequiredViewAsType(source, R.id.tv_time_pre_month, "field 'tv_time_pre_month'", TextView.class);
    target.tv_time_pre_day = Utils.findRequiredViewAsType(source, R.id.tv_time_pre_day, "field 'tv_time_pre_day'", TextView.class);
    target.tv_status_info = Utils.findRequiredViewAsType(source, R.id.tv_status_info, "field 'tv_status_info'", TextView.class);
    target.ll_group_bottom = Utils.findRequiredView(source, R.id.ll_group_bottom, "field 'll_group_bottom'");
    target.recyclerView_server = Utils.findRequiredViewAsType(source, R.id.recyclerView_server, "field 'recyclerView_server'", RecyclerView.class);
    // ll_server_bottom is both a field and a click target, so a single lookup fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_server_bottom, "field 'll_server_bottom' and method 'serverClick'");
    target.ll_server_bottom = view;
    view1 = view;
    // The debouncing listener drops rapid repeat clicks, so serverClick runs once for a burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serverClick();
      }
    });
    target.tv_sold_number = Utils.findRequiredViewAsType(source, R.id.tv_sold_number, "field 'tv_sold_number'", TextView.class);
    // tv_pl_more and ll_shop_layout have no field on the target. They are looked up only to attach
    // lookMorePL and location.
    view = Utils.findRequiredView(source, R.id.tv_pl_more, "method 'lookMorePL'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookMorePL();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_layout, "method 'location'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsGroupDetailHeaderView target = this.target;
    // Guards against a double unbind. Target is nulled just below, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the header's references to its child views.
    target.banner = null;
    target.tv_pl_num = null;
    target.ll_pl_layout = null;
    target.iv_pl_face = null;
    target.tv_pl_name = null;
    target.tv_pl_one = null;
    target.iv_shop_face = null;
    target.tv_shop_name = null;
    target.tv_shop_location = null;
    target.tv_start_shop_time = null;
    target.tv_month_update_time = null;
    target.tv_goods_name = null;
    target.tv_money_single = null;
    target.tv_money_yuan_single = null;
    target.tv_time_day = null;
    target.tv_time_hour = null;
    target.tv_time_min = null;
    target.tv_time_second = null;
    target.tv_money_group = null;
    target.marqueeView = null;
    target.tv_group_number = null;
    target.tv_group_finish_number = null;
    target.ll_open_group_time = null;
    target.ll_pre_sale_time = null;
    target.tv_time_pre_year = null;
    target.tv_time_pre_month = null;
    target.tv_time_pre_day = null;
    target.tv_status_info = null;
    target.ll_group_bottom = null;
    target.recyclerView_server = null;
    target.ll_server_bottom = null;
    target.tv_sold_number = null;

    // Listeners are removed through the saved views, not the target fields. Those fields were just
    // nulled, and two of the clickable views never had fields.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
