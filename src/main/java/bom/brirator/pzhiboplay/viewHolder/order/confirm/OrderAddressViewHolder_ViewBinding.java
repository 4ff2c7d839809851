/*
 * Butter Knife binding for OrderAddressViewHolder. It finds three text views and the ll_address
 * click target in the item view, assigns the text views into the holder's package-private fields,
 * and routes debounced clicks to selectAddress. unbind undoes each of these steps once.
 */
package bom.brirator.pzhiboplay.viewHolder.order.confirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.R;

public class OrderAddressViewHolder_ViewBinding implements Unbinder {
  private OrderAddressViewHolder target;

  private View selectAddressView;

  @UiThread
  public OrderAddressViewHolder_ViewBinding(final OrderAddressViewHolder target, View source) {
    this.target = target;

    View view;
    // tv_name resolves through the imported com.common.R and the other ids through the app's fully
    // qualified R, matching the holder's @BindView annotations. Each lookup throws if the view is
    // missing or has another class.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_address, "field 'tv_address'", TextView.class);
    // Butter Knife's DebouncingOnClickListener ignores a click that follows another one closely,
    // so rapid taps reach selectAddress once.
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_address, "method 'selectAddress'");
    selectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding is copied to a local so that the holder's fields can still be cleared after
    // this.target is nulled.
    OrderAddressViewHolder target = this.target;
    // A repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_tel = null;
    target.tv_address = null;

    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
  }
}
