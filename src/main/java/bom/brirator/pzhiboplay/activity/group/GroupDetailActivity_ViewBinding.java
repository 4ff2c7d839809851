/*
 * Wires GroupDetailActivity's annotated fields and click methods to views found by id under a root
 * view, and undoes that wiring in unbind. The constructor looks up each view with the Utils
 * helpers, which throw when a required id is missing or has the wrong type. Four views get
 * debouncing click listeners that forward to selectAddress, serverClick, inviteParent and
 * showGoods. Those views are also kept in fields so unbind can detach their listeners after
 * clearing the target's fields.
 */
package bom.brirator.pzhiboplay.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  private View llAddressView;

  private View llServerBottomView;

  private View tvButtonView;

  private View cardGoodsView;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    // The description string only feeds the exception message when the view is missing or has the
    // wrong type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_money_single = Utils.findRequiredViewAsType(source, R.id.tv_money_single, "field 'tv_money_single'", TextView.class);
    View view;
    // Looked up untyped because the same view is stored both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'selectAddress'");
    target.ll_address = view;
    llAddressView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_money_group = Utils.findRequiredViewAsType(source, R.id.tv_money_group, "field 'tv_money_group'", TextView.class);
    target.recyclerView_server = Utils.findRequiredViewAsType(source, R.id.recyclerView_server, "field 'recyclerView_server'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_server_bottom, "field 'll_server_bottom' and method 'serverClick'");
    target.ll_server_bottom = view;
    llServerBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serverClick();
      }
    });
    target.tv_group_info = Utils.findRequiredViewAsType(source, R.id.tv_group_info, "field 'tv_group_info'", TextView.class);
    target.ll_status = Utils.findRequiredView(source, R.id.ll_status, "field 'll_status'");
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tv_button' and method 'inviteParent'");
    // Found untyped for the listener, then castView checks that it is a TextView for the field.
    target.tv_button = Utils.castView(view, R.id.tv_button, "field 'tv_button'", TextView.class);
    tvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteParent();
      }
    });
    target.iv_pic_main = Utils.findRequiredViewAsType(source, R.id.iv_pic_main, "field 'iv_pic_main'", ImageView.class);
    target.iv_one_default = Utils.findRequiredView(source, R.id.iv_one_default, "field 'iv_one_default'");
    target.iv_other_default = Utils.findRequiredView(source, R.id.iv_other_default, "field 'iv_other_default'");
    target.iv_person = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'iv_person'", ImageView.class);
    target.iv_address_arrow = Utils.findRequiredView(source, R.id.iv_address_arrow, "field 'iv_address_arrow'");
    target.tv_pre_deliver_time = Utils.findRequiredViewAsType(source, R.id.tv_pre_deliver_time, "field 'tv_pre_deliver_time'", TextView.class);
    // card_goods has only a click method and no field, so cardGoodsView is its only reference.
    view = Utils.findRequiredView(source, R.id.card_goods, "method 'showGoods'");
    cardGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGoods();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    // A second unbind throws instead of failing later on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields, which is why loadComplete null-checks smartRefreshLayout.
    target.smartRefreshLayout = null;
    target.tv_money_single = null;
    target.ll_address = null;
    target.tv_name = null;
    target.tv_tel = null;
    target.tv_address = null;
    target.iv_pic = null;
    target.tv_goods_name = null;
    target.tv_status = null;
    target.tv_money_group = null;
    target.recyclerView_server = null;
    target.ll_server_bottom = null;
    target.tv_group_info = null;
    target.ll_status = null;
    target.tv_button = null;
    target.iv_pic_main = null;
    target.iv_one_default = null;
    target.iv_other_default = null;
    target.iv_person = null;
    target.iv_address_arrow = null;
    target.tv_pre_deliver_time = null;

    // Listeners are detached through the saved view references, which are then dropped.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llServerBottomView.setOnClickListener(null);
    llServerBottomView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
    cardGoodsView.setOnClickListener(null);
    cardGoodsView = null;
  }
}
