/*
 * Hooks a WalletHeaderViewHolder up to its layout. It finds the three text views and writes them
 * into the holder, then routes clicks on the withdraw view to withdraw(). unbind clears the fields
 * and the listener a single time, and calling it again throws IllegalStateException.
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class WalletHeaderViewHolder_ViewBinding implements Unbinder {
  private WalletHeaderViewHolder target;

  private View viewWithdraw;

  @UiThread
  public WalletHeaderViewHolder_ViewBinding(final WalletHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_frozen_money = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_frozen_money, "field 'tv_frozen_money'", TextView.class);
    // tv_withdraw is both a field and a click target, so it is found once as a plain View and cast
    // afterwards. castView throws and names the field if the class differs, and the same View
    // instance receives the listener.
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_withdraw, "field 'tv_withdraw' and method 'withdraw'");
    target.tv_withdraw = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    viewWithdraw = view;
    // A rapid repeat tap is dropped by the debouncing listener, so withdraw does not start two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletHeaderViewHolder target = this.target;
    // Clearing target below makes a second unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.tv_frozen_money = null;
    target.tv_withdraw = null;

    // The listener references the holder, so it is detached before the view reference is dropped.
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
  }
}
