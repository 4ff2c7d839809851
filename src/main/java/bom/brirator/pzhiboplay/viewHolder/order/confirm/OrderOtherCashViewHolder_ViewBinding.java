/*
 * Butter Knife binding for OrderOtherCashViewHolder. It fills tv_coupon and routes debounced
 * clicks on ll_coupon to couponClick. unbind clears both and rejects a repeat call.
 */
package bom.brirator.pzhiboplay.viewHolder.order.confirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class OrderOtherCashViewHolder_ViewBinding implements Unbinder {
  private OrderOtherCashViewHolder target;

  private View couponClickView;

  @UiThread
  public OrderOtherCashViewHolder_ViewBinding(final OrderOtherCashViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Both ids come from com.brirator.pzhiboplay.R. Each view must exist in the inflated row with
    // the expected class, or construction throws.
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'couponClick'");
    couponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the holder's field be cleared after this.target is nulled, which marks
    // the binding as spent.
    OrderOtherCashViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_coupon = null;

    couponClickView.setOnClickListener(null);
    couponClickView = null;
  }
}
