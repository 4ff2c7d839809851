/*
 * Connects OrderDetailGoodsItemViewHolder to its item layout. The constructor finds each required
 * view by id, assigns it to the holder's fields, and adds a debounced listener on the goods area
 * that calls shopGoodsDetail. unbind clears the fields and that listener. It may run only once,
 * since a second call finds a null target and throws IllegalStateException.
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

public class OrderDetailGoodsItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private OrderDetailGoodsItemViewHolder target;

  /**
   * Holds the goods area view so unbind can remove its listener.
   */
  private View view2131296935;

  @UiThread
  public OrderDetailGoodsItemViewHolder_ViewBinding(final OrderDetailGoodsItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error ButterKnife raises when the view is
    // missing or of the wrong type.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_goods_title = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
    target.tv_sku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tv_sku'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // ll_goods is only a click target, so it has no matching field in the holder.
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_goods, "method 'shopGoodsDetail'");
    view2131296935 = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap opens goods detail
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopGoodsDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before target is nulled, so the fields below can still be cleared.
    OrderDetailGoodsItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_goods_title = null;
    target.tv_sku = null;
    target.tv_number = null;
    target.tv_money = null;

    // Removing the listener drops its reference to the holder.
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
  }
}
