/*
 * Butter Knife binding for OrderShopViewHolder that only assigns views. Seven required views are
 * looked up in the item view and stored into the holder's fields. recyclerView and tv_money come
 * from com.example.live.R and the rest from com.brirator.pzhiboplay.R. No click listeners are
 * wired, so unbind only checks that it has not run before and then nulls the fields.
 */
package bom.brirator.pzhiboplay.viewHolder.order.confirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.editview.DeleteEditText;
import com.brirator.pzhiboplay.R;

public class OrderShopViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards to mark the binding as cleared.
   */
  private OrderShopViewHolder target;

  @UiThread
  public OrderShopViewHolder_ViewBinding(OrderShopViewHolder target, View source) {
    this.target = target;

    target.tv_shopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.example.live.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The layout must declare et_message as a DeleteEditText. Any other class makes
    // findRequiredViewAsType throw.
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", DeleteEditText.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, com.example.live.R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_discount_money = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tv_discount_money'", TextView.class);
    target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After this method the holder's views are null, so calling bindData on the same holder would
    // throw NullPointerException.
    OrderShopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shopName = null;
    target.recyclerView = null;
    target.et_message = null;
    target.tv_number = null;
    target.tv_money = null;
    target.tv_discount_money = null;
    target.ll_discount = null;
  }
}
