/*
 * Butter Knife binding for OrderAddressAddViewHolder. The constructor finds the required
 * iv_address view and attaches a debouncing listener that calls the holder's addAddress. unbind
 * removes that listener and drops both references.
 */
package bom.brirator.pzhiboplay.viewHolder.order.confirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class OrderAddressAddViewHolder_ViewBinding implements Unbinder {
  private OrderAddressAddViewHolder target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View addAddressView;

  @UiThread
  public OrderAddressAddViewHolder_ViewBinding(final OrderAddressAddViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the item layout has no iv_address view, so the layout must
    // contain it.
    view = Utils.findRequiredView(source, R.id.iv_address, "method 'addAddress'");
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target here marks the binding as spent, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
