/*
 * Butter Knife binding for OrderGoodsViewHolder. The constructor assigns five required views into
 * the holder's fields and wires a debouncing click on ll_bottom to clickItem. Most ids come from
 * the imported com.example.live.R. tv_name comes from com.common.R, and tv_num and ll_bottom come
 * from com.brirator.pzhiboplay.R, matching the holder's annotations.
 */
package bom.brirator.pzhiboplay.viewHolder.order.confirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class OrderGoodsViewHolder_ViewBinding implements Unbinder {
  private OrderGoodsViewHolder target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View clickItemView;

  @UiThread
  public OrderGoodsViewHolder_ViewBinding(final OrderGoodsViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or is not of the given class, so the
    // inflated layout must match these ids and types.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.common.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tv_sku'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_bottom, "method 'clickItem'");
    clickItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run once. After that this.target is null and another call throws
    // IllegalStateException.
    OrderGoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields releases the item views, so the holder must not be bound again
    // after unbind.
    target.iv_pic = null;
    target.tv_name = null;
    target.tv_sku = null;
    target.tv_money = null;
    target.tv_num = null;

    clickItemView.setOnClickListener(null);
    clickItemView = null;
  }
}
