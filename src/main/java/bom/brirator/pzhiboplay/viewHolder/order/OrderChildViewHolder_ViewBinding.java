/*
 * Connects OrderChildViewHolder to its item layout. The constructor finds each required view,
 * assigns it to the holder's fields, and adds debounced listeners: the image view serves as both a
 * field and the showDetail trigger, and the bottom area triggers clickBottom. unbind clears the
 * fields and both listeners, and throws IllegalStateException if it is called a second time.
 */
package bom.brirator.pzhiboplay.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class OrderChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the binding as cleared.
   */
  private OrderChildViewHolder target;

  /**
   * Holds the image view so unbind can remove its listener.
   */
  private View view2131296799;

  /**
   * Holds the bottom area view, which has a listener but no field in the holder.
   */
  private View view2131296915;

  @UiThread
  public OrderChildViewHolder_ViewBinding(final OrderChildViewHolder target, View source) {
    this.target = target;

    View view;
    // The image is both a bound field and a click target, so it is looked up once as a plain View
    // and then cast. The description covers both uses for error messages.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'iv_pic' and method 'showDetail'");
    target.iv_pic = Utils.castView(view, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    view2131296799 = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap opens the detail
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDetail();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, com.common.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tv_sku'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_pre_deliver_time = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_pre_deliver_time, "field 'tv_pre_deliver_time'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_num, "field 'tv_num'", TextView.class);
    // ll_bottom is only a click target, so no holder field is assigned for it.
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_bottom, "method 'clickBottom'");
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBottom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before target is nulled, so the holder's fields can still be cleared.
    OrderChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_name = null;
    target.tv_sku = null;
    target.tv_money = null;
    target.tv_pre_deliver_time = null;
    target.tv_num = null;

    // Removing both listeners drops their references to the holder.
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
  }
}
