/*
 * Wires PaySelectItemViewHolder to its item view. The constructor looks up each field by id with a
 * type check and attaches debouncing click listeners: the bottom layout calls select and the end
 * view calls selectNumber. unbind reverses this by nulling the fields and listeners, and it may
 * run only once.
 */
package bom.brirator.pzhiboplay.viewHolder.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class PaySelectItemViewHolder_ViewBinding implements Unbinder {
  private PaySelectItemViewHolder target;

  /**
   * Held so unbind can detach the click listener from the bottom layout.
   */
  private View view2131296915;

  private View view2131297257;

  @UiThread
  public PaySelectItemViewHolder_ViewBinding(final PaySelectItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.et_number = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.et_number, "field 'et_number'", EditText.class);
    target.tv_type = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_type, "field 'tv_type'", TextView.class);
    target.rl_select = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
    // The bottom layout is looked up once and serves as both the ll_bottom field and the select
    // click target; castView checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_bottom, "field 'll_bottom' and method 'select'");
    target.ll_bottom = Utils.castView(view, com.brirator.pzhiboplay.R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
    // The end view has no field; it is kept only so its listener can be removed.
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.rl_end, "method 'selectNumber'");
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNumber();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySelectItemViewHolder target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.et_number = null;
    target.tv_type = null;
    target.rl_select = null;
    target.ll_bottom = null;

    // Removing the listeners stops the item views from calling into the released holder.
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
  }
}
