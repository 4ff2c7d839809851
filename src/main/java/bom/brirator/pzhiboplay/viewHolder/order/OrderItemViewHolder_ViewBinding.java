/*
 * Binds the views of one order list item to the fields of an OrderItemViewHolder and sends clicks
 * on them to that holder's methods. The constructor finds each view under the item's root view,
 * checks its type, stores it on the holder and, for clickable views, attaches a debounced listener
 * that calls one holder method. Every clickable view is also kept in a field of this binder, so
 * that unbind() can later clear the holder's fields and detach every listener. unbind() may run
 * only once per binding.
 */
package bom.brirator.pzhiboplay.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easeui.R;

/**
 * 我的订单item
 */

public class OrderItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views and click calls; it becomes null in unbind(), which is how a
   * second unbind() is detected.
   */
  private OrderItemViewHolder target;

  /**
   * The 20 View fields from here down keep each view that got a click listener, so unbind() can
   * remove it. Views bound without a listener are held only on the holder.
   */
  private View tvCancelView;
  private View tvPayView;
  private View tvApplyRefundView;
  private View tvCallKefuView;
  private View tvNoticeSendView;
  private View tvShowLogisticsView;
  private View tvDelayGetView;
  private View tvConfirmGetView;
  private View tvShowLogisticsOkView;
  private View tvEvaluateView;
  private View tvCallKefuConfirmView;
  private View tvSoldCancelView;
  private View tvSoldConfirmRefundView;
  private View tvSoldGoSendView;
  private View tvSoldShowLogisticsView;
  private View tvEditAddressView;
  private View llGroupIngView;
  private View tvNameView;
  private View tvGroupDetailView;
  /**
   * ll_bottom has no matching field on the holder, so this field is the only reference the binder
   * keeps to it.
   */
  private View llBottomView;

  /**
   * Each lookup throws at once if the id is missing from source or the view has the wrong type, so
   * a layout change fails on the first bind rather than on a later click.
   */
  @UiThread
  public OrderItemViewHolder_ViewBinding(final OrderItemViewHolder target, View source) {
    this.target = target;

    View view;
    // This id comes from com.easeui.R, while most others come from com.brirator.pzhiboplay.R. It
    // must resolve to the id used in the item layout, otherwise the lookup fails. The same applies
    // to ll_button, tv_name and recyclerView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'cancelOrder'");
    // castView checks the view is a TextView; the description string appears only in the exception
    // if the check fails.
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    // Kept so unbind() can detach the listener set on the next line.
    tvCancelView = view;
    // The anonymous listener captures the final target parameter, so the view holds a reference to
    // the holder until unbind() clears the listener. DebouncingOnClickListener drops a further
    // click that comes before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The holder method must exist and be callable from this package, or this class fails to
        // compile.
        target.cancelOrder();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_pay, "field 'tv_pay' and method 'pay'");
    target.tv_pay = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_apply_refund, "field 'tv_apply_refund' and method 'applyRefund'");
    target.tv_apply_refund = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_apply_refund, "field 'tv_apply_refund'", TextView.class);
    tvApplyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyRefund();
      }
    });
    // callKeFu is shared: tv_call_kefu_confirm below calls the same holder method.
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_call_kefu, "field 'tv_call_kefu' and method 'callKeFu'");
    target.tv_call_kefu = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_call_kefu, "field 'tv_call_kefu'", TextView.class);
    tvCallKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callKeFu();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_notice_send, "field 'tv_notice_send' and method 'noticeSend'");
    target.tv_notice_send = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_notice_send, "field 'tv_notice_send'", TextView.class);
    tvNoticeSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noticeSend();
      }
    });
    // Three views route to showLogistics: this one, tv_show_logistics_ok and
    // tv_sold_show_logistics. For example, a tap on tv_sold_show_logistics runs the same holder
    // code as a tap here.
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_show_logistics, "field 'tv_show_logistics' and method 'showLogistics'");
    target.tv_show_logistics = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_show_logistics, "field 'tv_show_logistics'", TextView.class);
    tvShowLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogistics();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_delay_get, "field 'tv_delay_get' and method 'delayGet'");
    target.tv_delay_get = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_delay_get, "field 'tv_delay_get'", TextView.class);
    tvDelayGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delayGet();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_confirm_get, "field 'tv_confirm_get' and method 'confirmGet'");
    target.tv_confirm_get = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_confirm_get, "field 'tv_confirm_get'", TextView.class);
    tvConfirmGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmGet();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_show_logistics_ok, "field 'tv_show_logistics_ok' and method 'showLogistics'");
    target.tv_show_logistics_ok = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_show_logistics_ok, "field 'tv_show_logistics_ok'", TextView.class);
    tvShowLogisticsOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogistics();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_evaluate, "field 'tv_evaluate' and method 'evaluate'");
    target.tv_evaluate = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    tvEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evaluate();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_call_kefu_confirm, "field 'tv_call_kefu_confirm' and method 'callKeFu'");
    target.tv_call_kefu_confirm = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_call_kefu_confirm, "field 'tv_call_kefu_confirm'", TextView.class);
    tvCallKefuConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callKeFu();
      }
    });
    // Handler names such as slodCancel must match the holder's method names exactly as spelled,
    // not the view ids.
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_sold_cancel, "field 'tv_sold_cancel' and method 'slodCancel'");
    target.tv_sold_cancel = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_sold_cancel, "field 'tv_sold_cancel'", TextView.class);
    tvSoldCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.slodCancel();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_sold_confirm_refund, "field 'tv_sold_confirm_refund' and method 'slodConfirmRefund'");
    target.tv_sold_confirm_refund = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_sold_confirm_refund, "field 'tv_sold_confirm_refund'", TextView.class);
    tvSoldConfirmRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.slodConfirmRefund();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_sold_go_send, "field 'tv_sold_go_send' and method 'slodSoldGoSend'");
    target.tv_sold_go_send = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_sold_go_send, "field 'tv_sold_go_send'", TextView.class);
    tvSoldGoSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.slodSoldGoSend();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_sold_show_logistics, "field 'tv_sold_show_logistics' and method 'showLogistics'");
    target.tv_sold_show_logistics = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_sold_show_logistics, "field 'tv_sold_show_logistics'", TextView.class);
    tvSoldShowLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogistics();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_edit_address, "field 'tv_edit_address' and method 'editAddress'");
    target.tv_edit_address = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_edit_address, "field 'tv_edit_address'", TextView.class);
    tvEditAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAddress();
      }
    });
    // No castView here, because the holder field takes the view as a plain View. The layout can
    // change this view's type without breaking the binding.
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_group_ing, "field 'll_group_ing' and method 'inviteParent'");
    target.ll_group_ing = view;
    llGroupIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteParent();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. These views get no
    // listener, so the binder keeps no field for them.
    target.tv_group_info = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_group_info, "field 'tv_group_info'", TextView.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_invite, "field 'tv_invite'", TextView.class);
    // ll_button must be a LinearLayout in the item layout, or the cast check throws.
    target.ll_button = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.common.R.id.tv_name, "field 'tv_name' and method 'showShopDetail'");
    // Clicks on the shop name call showShopDetail.
    target.tv_name = Utils.castView(view, com.common.R.id.tv_name, "field 'tv_name'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShopDetail();
      }
    });
    target.tv_status = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_status, "field 'tv_status'", TextView.class);
    // The holder receives the list itself. Its adapter and contents are not set here.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.example.live.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tv_group_detail calls orderDetail, while ll_bottom further down calls the separate method
    // showOrderDetail.
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_group_detail, "field 'tv_group_detail' and method 'orderDetail'");
    target.tv_group_detail = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_group_detail, "field 'tv_group_detail'", TextView.class);
    tvGroupDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderDetail();
      }
    });
    // The description names only a method, because the holder has no field for ll_bottom. The view
    // is still required, and its click goes to showOrderDetail.
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_bottom, "method 'showOrderDetail'");
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderDetail();
      }
    });
  }

  /**
   * Releases the binding: it clears the holder's view fields, then detaches every listener this
   * binder attached. A second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderItemViewHolder target = this.target;
    // The guard relies on target being nulled below, so calling unbind twice fails here and does
    // not touch views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps so the binder no longer references the holder once unbind
    // starts.
    this.target = null;

    // All 24 holder fields set in the constructor are cleared, including the five bound without
    // listeners; ll_bottom has no holder field.
    target.tv_cancel = null;
    target.tv_pay = null;
    target.tv_apply_refund = null;
    target.tv_call_kefu = null;
    target.tv_notice_send = null;
    target.tv_show_logistics = null;
    target.tv_delay_get = null;
    target.tv_confirm_get = null;
    target.tv_show_logistics_ok = null;
    target.tv_evaluate = null;
    target.tv_call_kefu_confirm = null;
    target.tv_sold_cancel = null;
    target.tv_sold_confirm_refund = null;
    target.tv_sold_go_send = null;
    target.tv_sold_show_logistics = null;
    target.tv_edit_address = null;
    target.ll_group_ing = null;
    target.tv_group_info = null;
    target.tv_invite = null;
    target.ll_button = null;
    target.tv_name = null;
    target.tv_status = null;
    target.recyclerView = null;
    target.tv_group_detail = null;

    // Setting each listener to null breaks the view-to-holder link held by the captured target.
    // The binder's own reference is then dropped, one pair per clickable view.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvApplyRefundView.setOnClickListener(null);
    tvApplyRefundView = null;
    tvCallKefuView.setOnClickListener(null);
    tvCallKefuView = null;
    tvNoticeSendView.setOnClickListener(null);
    tvNoticeSendView = null;
    tvShowLogisticsView.setOnClickListener(null);
    tvShowLogisticsView = null;
    tvDelayGetView.setOnClickListener(null);
    tvDelayGetView = null;
    tvConfirmGetView.setOnClickListener(null);
    tvConfirmGetView = null;
    tvShowLogisticsOkView.setOnClickListener(null);
    tvShowLogisticsOkView = null;
    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;
    tvCallKefuConfirmView.setOnClickListener(null);
    tvCallKefuConfirmView = null;
    tvSoldCancelView.setOnClickListener(null);
    tvSoldCancelView = null;
    tvSoldConfirmRefundView.setOnClickListener(null);
    tvSoldConfirmRefundView = null;
    tvSoldGoSendView.setOnClickListener(null);
    tvSoldGoSendView = null;
    tvSoldShowLogisticsView.setOnClickListener(null);
    tvSoldShowLogisticsView = null;
    tvEditAddressView.setOnClickListener(null);
    tvEditAddressView = null;
    llGroupIngView.setOnClickListener(null);
    llGroupIngView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvGroupDetailView.setOnClickListener(null);
    tvGroupDetailView = null;
    // ll_bottom is released only here, because nothing on the holder refers to it.
    llBottomView.setOnClickListener(null);
    llBottomView = null;
  }
}
