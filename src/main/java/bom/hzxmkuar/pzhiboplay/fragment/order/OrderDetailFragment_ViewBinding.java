/*
 * Wires the order-detail fragment's layout into its fields and tap handlers. The constructor looks
 * up each required view under the given root, casts it where the fragment field is typed, and
 * stores it into the fragment. For tappable views it also installs a debounced listener that calls
 * one fragment method, and keeps that view in a field here. unbind() later uses those fields to
 * remove the listeners and to null every fragment field it set. The expected order is construction
 * on the main thread once the layout exists, then a single unbind() when those views are torn
 * down.
 */
package bom.hzxmkuar.pzhiboplay.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment while bound, plus one field for each view that got a click listener: 21 such
 * views, including ll_title, which has no fragment field. These references are what unbind() needs
 * to detach the listeners, since the fragment fields alone would not reach ll_title.
 */
public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it to null; that null is how a second
   * unbind() call is detected and rejected.
   */
  private OrderDetailFragment target;

  /**
   * This field and the others ending in View below hold the exact view each listener was set on.
   * They are only written in the constructor and only read in unbind().
   */
  private View cancelView;

  private View payView;

  private View applyRefundView;

  private View callKefuView;

  private View noticeSendView;

  private View showLogisticsView;

  private View delayGetView;

  private View confirmGetView;

  private View showLogisticsOkView;

  private View evaluateView;

  private View callKefuConfirmView;

  private View soldCancelView;

  private View soldConfirmRefundView;

  private View soldGoSendView;

  private View soldShowLogisticsView;

  private View editAddressView;

  private View groupIngView;

  private View groupInfoView;

  private View groupDetailView;

  private View addressView;

  /**
   * ll_title has no fragment field, so this is the only reference that lets unbind() clear its
   * listener.
   */
  private View titleView;

  /**
   * The constructor touches views and sets listeners, so it must run on the main thread, as the
   * annotation states. Each lookup is required: if an id is missing from source, findRequiredView
   * throws, and the lookups after it never run. The string argument only feeds that exception's
   * message. If a view exists but is the wrong class for its field, the cast step throws in the
   * same way.
   */
  @UiThread
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    // Typed lookups check the view's class here, so a TextView field can never receive some other
    // widget.
    target.tv_shop_title = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tv_shop_title'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_send_money = Utils.findRequiredViewAsType(source, R.id.tv_send_money, "field 'tv_send_money'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    // Untyped lookups (rows like ll_order_sn and the *_time rows) are stored as plain View. They
    // are only checked for existence, not class.
    target.ll_order_sn = Utils.findRequiredView(source, R.id.ll_order_sn, "field 'll_order_sn'");
    target.order_pay_sn = Utils.findRequiredView(source, R.id.order_pay_sn, "field 'order_pay_sn'");
    target.order_create_time = Utils.findRequiredView(source, R.id.order_create_time, "field 'order_create_time'");
    target.order_pay_time = Utils.findRequiredView(source, R.id.order_pay_time, "field 'order_pay_time'");
    target.order_send_time = Utils.findRequiredView(source, R.id.order_send_time, "field 'order_send_time'");
    target.order_finish_time = Utils.findRequiredView(source, R.id.order_finish_time, "field 'order_finish_time'");
    target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
    target.tv_order_pay_number = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_number, "field 'tv_order_pay_number'", TextView.class);
    target.tv_order_create_time = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tv_order_create_time'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_send_time = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
    target.tv_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tv_finish_time'", TextView.class);
    // The refresh container comes from the SmartRefreshLayout library, so its field is typed to
    // that class rather than a platform widget.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rl_real_pay = Utils.findRequiredView(source, R.id.rl_real_pay, "field 'rl_real_pay'");
    // The id here and some below come from other modules' R classes (com.example.live, com.easeui,
    // com.common). Lookup still searches the same source tree, so the view must be present in this
    // fragment's inflated layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.example.live.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Reused for every clickable view: it first holds the raw lookup result, which is then cast
    // for the fragment field and saved for unbind().
    View view;
    // Looked up as a plain View first so the same object can both receive the listener and be
    // cast. The message names both the field and the handler, so a failure points at either use.
    view = Utils.findRequiredView(source, com.easeui.R.id.tv_cancel, "field 'tv_cancel' and method 'cancelOrder'");
    // castView only converts the already-found view; the id is passed again just to build a
    // readable error if the class does not match.
    target.tv_cancel = Utils.castView(view, com.easeui.R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    // Saved here because the fragment field is nulled in unbind() before listeners are cleared,
    // and the listener must still be removable then.
    cancelView = view;
    // Each listener captures the constructor's target parameter, not the field. Nulling
    // this.target therefore does not cut the link to the fragment; only removing the listener in
    // unbind() does. DebouncingOnClickListener uses one switch shared by all its instances, so
    // after one tap it ignores further taps, on these or other views, until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'pay'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_refund, "field 'tv_apply_refund' and method 'applyRefund'");
    target.tv_apply_refund = Utils.castView(view, R.id.tv_apply_refund, "field 'tv_apply_refund'", TextView.class);
    applyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyRefund();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_kefu, "field 'tv_call_kefu' and method 'callKeFu'");
    target.tv_call_kefu = Utils.castView(view, R.id.tv_call_kefu, "field 'tv_call_kefu'", TextView.class);
    callKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callKeFu();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice_send, "field 'tv_notice_send' and method 'noticeSend'");
    target.tv_notice_send = Utils.castView(view, R.id.tv_notice_send, "field 'tv_notice_send'", TextView.class);
    noticeSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noticeSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_logistics, "field 'tv_show_logistics' and method 'showLogistics'");
    target.tv_show_logistics = Utils.castView(view, R.id.tv_show_logistics, "field 'tv_show_logistics'", TextView.class);
    showLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogistics();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delay_get, "field 'tv_delay_get' and method 'delayGet'");
    target.tv_delay_get = Utils.castView(view, R.id.tv_delay_get, "field 'tv_delay_get'", TextView.class);
    delayGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delayGet();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_get, "field 'tv_confirm_get' and method 'confirmGet'");
    target.tv_confirm_get = Utils.castView(view, R.id.tv_confirm_get, "field 'tv_confirm_get'", TextView.class);
    confirmGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmGet();
      }
    });
    // A second route into showLogistics(). The fragment cannot tell from the call which of the
    // three logistics views was tapped, because doClick discards its View argument.
    view = Utils.findRequiredView(source, R.id.tv_show_logistics_ok, "field 'tv_show_logistics_ok' and method 'showLogistics'");
    target.tv_show_logistics_ok = Utils.castView(view, R.id.tv_show_logistics_ok, "field 'tv_show_logistics_ok'", TextView.class);
    showLogisticsOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogistics();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate' and method 'evaluate'");
    target.tv_evaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evaluate();
      }
    });
    // Same handler as tv_call_kefu, so both views lead to identical behaviour in callKeFu().
    view = Utils.findRequiredView(source, R.id.tv_call_kefu_confirm, "field 'tv_call_kefu_confirm' and method 'callKeFu'");
    target.tv_call_kefu_confirm = Utils.castView(view, R.id.tv_call_kefu_confirm, "field 'tv_call_kefu_confirm'", TextView.class);
    callKefuConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callKeFu();
      }
    });
    // The handler names in these seller-side bindings are spelled slod… exactly as the fragment
    // declares them. The method-name text in the message must match too, so that errors point to
    // the right handler.
    view = Utils.findRequiredView(source, R.id.tv_sold_cancel, "field 'tv_sold_cancel' and method 'slodCancel'");
    target.tv_sold_cancel = Utils.castView(view, R.id.tv_sold_cancel, "field 'tv_sold_cancel'", TextView.class);
    soldCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.slodCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sold_confirm_refund, "field 'tv_sold_confirm_refund' and method 'slodConfirmRefund'");
    target.tv_sold_confirm_refund = Utils.castView(view, R.id.tv_sold_confirm_refund, "field 'tv_sold_confirm_refund'", TextView.class);
    soldConfirmRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.slodConfirmRefund();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sold_go_send, "field 'tv_sold_go_send' and method 'slodSoldGoSend'");
    target.tv_sold_go_send = Utils.castView(view, R.id.tv_sold_go_send, "field 'tv_sold_go_send'", TextView.class);
    soldGoSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.slodSoldGoSend();
      }
    });
    // The third view routed to showLogistics(), alongside tv_show_logistics and
    // tv_show_logistics_ok.
    view = Utils.findRequiredView(source, R.id.tv_sold_show_logistics, "field 'tv_sold_show_logistics' and method 'showLogistics'");
    target.tv_sold_show_logistics = Utils.castView(view, R.id.tv_sold_show_logistics, "field 'tv_sold_show_logistics'", TextView.class);
    soldShowLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogistics();
      }
    });
    // Lookups without listeners resume here between clickable views; the position in the sequence
    // has no effect beyond which missing id is reported first.
    target.tv_discount_money = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tv_discount_money'", TextView.class);
    target.rl_coupon = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rl_coupon'");
    target.rl_free = Utils.findRequiredView(source, R.id.rl_free, "field 'rl_free'");
    target.tv_free_money = Utils.findRequiredViewAsType(source, R.id.tv_free_money, "field 'tv_free_money'", TextView.class);
    // Editing the address goes through tv_edit_address, while tapping the whole ll_address row
    // calls selectAddress() below; these are separate handlers on separate views.
    view = Utils.findRequiredView(source, R.id.tv_edit_address, "field 'tv_edit_address' and method 'editAddress'");
    target.tv_edit_address = Utils.castView(view, R.id.tv_edit_address, "field 'tv_edit_address'", TextView.class);
    editAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAddress();
      }
    });
    // tv_name resolves through the common module's R class; it still has to exist inside this
    // fragment's layout.
    target.tv_name = Utils.findRequiredViewAsType(source, com.common.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // ll_group_ing holds the invite button (controlBottomButton treats it as tv_invite).
    view = Utils.findRequiredView(source, R.id.ll_group_ing, "field 'll_group_ing' and method 'inviteParent'");
    // Stored as an untyped View with no cast, so any widget class at this id is accepted as long
    // as it exists.
    target.ll_group_ing = view;
    groupIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteParent();
      }
    });
    // tv_invite is bound independently of ll_group_ing: it is a typed TextView field and has no
    // listener of its own here.
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    target.tv_group_info = Utils.findRequiredViewAsType(source, R.id.tv_group_info, "field 'tv_group_info'", TextView.class);
    // Tapping the group-info row calls lookGroupDetail(), while tv_group_detail below calls
    // groupDetail(); these are two distinct fragment methods.
    view = Utils.findRequiredView(source, R.id.ll_group_info, "field 'll_group_info' and method 'lookGroupDetail'");
    target.ll_group_info = view;
    groupInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookGroupDetail();
      }
    });
    // Only iv_pic_main and iv_person are cast to ImageView. The two *_default views are kept as
    // plain View.
    target.iv_pic_main = Utils.findRequiredViewAsType(source, R.id.iv_pic_main, "field 'iv_pic_main'", ImageView.class);
    target.iv_one_default = Utils.findRequiredView(source, R.id.iv_one_default, "field 'iv_one_default'");
    target.iv_other_default = Utils.findRequiredView(source, R.id.iv_other_default, "field 'iv_other_default'");
    target.iv_person = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'iv_person'", ImageView.class);
    // Another group-related tap target; its listener is saved in groupDetailView for removal.
    view = Utils.findRequiredView(source, R.id.tv_group_detail, "field 'tv_group_detail' and method 'groupDetail'");
    target.tv_group_detail = Utils.castView(view, R.id.tv_group_detail, "field 'tv_group_detail'", TextView.class);
    groupDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupDetail();
      }
    });
    // Bound without a listener; presumably only its visibility or state is driven by the fragment,
    // since nothing here makes it clickable.
    target.iv_address_arrow = Utils.findRequiredView(source, R.id.iv_address_arrow, "field 'iv_address_arrow'");
    // The whole address row is clickable; the row and the tv_edit_address inside it route to
    // different fragment methods.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'selectAddress'");
    target.ll_address = view;
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    // The container of the bottom action buttons is cast to LinearLayout, so a layout that changes
    // its class will fail here at bind time.
    target.ll_button = Utils.findRequiredViewAsType(source, com.easeui.R.id.ll_button, "field 'll_button'", LinearLayout.class);
    // The message mentions only a method because no fragment field receives ll_title; the view is
    // looked up solely to attach shopDetail().
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'shopDetail'");
    // Without this field the title listener could never be removed, because nothing else keeps a
    // reference to the view.
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's own fields are nulled.
    OrderDetailFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any call that arrives after this point hits the check above, even while
    // the nulling below is still in progress.
    this.target = null;

    // Nulls every fragment field that the constructor assigned. After this the fragment no longer
    // references the views; any fragment code that reads these fields afterwards gets null.
    target.tv_shop_title = null;
    target.tv_status = null;
    target.tv_send_money = null;
    target.tv_order_money = null;
    target.tv_pay_money = null;
    target.ll_order_sn = null;
    target.order_pay_sn = null;
    target.order_create_time = null;
    target.order_pay_time = null;
    target.order_send_time = null;
    target.order_finish_time = null;
    target.tv_order_sn = null;
    target.tv_order_pay_number = null;
    target.tv_order_create_time = null;
    target.tv_pay_time = null;
    target.tv_send_time = null;
    target.tv_finish_time = null;
    target.smartRefreshLayout = null;
    target.rl_real_pay = null;
    target.recyclerView = null;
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
    target.tv_discount_money = null;
    target.rl_coupon = null;
    target.rl_free = null;
    target.tv_free_money = null;
    target.tv_edit_address = null;
    target.tv_name = null;
    target.tv_tel = null;
    target.tv_address = null;
    target.ll_group_ing = null;
    target.tv_invite = null;
    target.tv_group_info = null;
    target.ll_group_info = null;
    target.iv_pic_main = null;
    target.iv_one_default = null;
    target.iv_other_default = null;
    target.iv_person = null;
    target.tv_group_detail = null;
    target.iv_address_arrow = null;
    target.ll_address = null;
    target.ll_button = null;

    // Each saved view has its listener removed, which drops the captured fragment reference, and
    // is then forgotten. These fields are non-null here only because the constructor must have
    // finished for this object to exist.
    cancelView.setOnClickListener(null);
    cancelView = null;
    payView.setOnClickListener(null);
    payView = null;
    applyRefundView.setOnClickListener(null);
    applyRefundView = null;
    callKefuView.setOnClickListener(null);
    callKefuView = null;
    noticeSendView.setOnClickListener(null);
    noticeSendView = null;
    showLogisticsView.setOnClickListener(null);
    showLogisticsView = null;
    delayGetView.setOnClickListener(null);
    delayGetView = null;
    confirmGetView.setOnClickListener(null);
    confirmGetView = null;
    showLogisticsOkView.setOnClickListener(null);
    showLogisticsOkView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
    callKefuConfirmView.setOnClickListener(null);
    callKefuConfirmView = null;
    soldCancelView.setOnClickListener(null);
    soldCancelView = null;
    soldConfirmRefundView.setOnClickListener(null);
    soldConfirmRefundView = null;
    soldGoSendView.setOnClickListener(null);
    soldGoSendView = null;
    soldShowLogisticsView.setOnClickListener(null);
    soldShowLogisticsView = null;
    editAddressView.setOnClickListener(null);
    editAddressView = null;
    groupIngView.setOnClickListener(null);
    groupIngView = null;
    groupInfoView.setOnClickListener(null);
    groupInfoView = null;
    groupDetailView.setOnClickListener(null);
    groupDetailView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    // Last of the 21 listener removals; after this the binding holds no views and no fragment.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
