/*
 * Connects a SameCoatGoodsManagerViewHolder to its item layout for ButterKnife. Each annotated
 * view is found in source and stored in the holder, including tv_sku and tv_reason. The shelf
 * toggle, rl_look, tv_redact and tv_delete get click listeners that forward to the holder's
 * matching methods. unbind nulls the holder's view fields and detaches those listeners, and it may
 * run only once.
 */
package bom.brirator.pzhiboplay.viewHolder.goodsManger.sampleCoat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class SameCoatGoodsManagerViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which serves as the already-cleared marker.
   */
  private SameCoatGoodsManagerViewHolder target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View upOrDownView;
  private View lookView;
  private View redactView;
  private View deleteView;

  @UiThread
  public SameCoatGoodsManagerViewHolder_ViewBinding(final SameCoatGoodsManagerViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.checkbox_item = Utils.findRequiredViewAsType(source, R.id.checkbox_item, "field 'checkbox_item'", CheckBox.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, com.example.live.R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.example.live.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, com.example.live.R.id.tv_money, "field 'tv_money'", TextView.class);
    // This view is both the tv_upOrDown field and the upOrDown click target, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_upOrDown, "field 'tv_upOrDown' and method 'upOrDown'");
    target.tv_upOrDown = Utils.castView(view, R.id.tv_upOrDown, "field 'tv_upOrDown'", TextView.class);
    upOrDownView = view;
    // Debouncing ignores taps that arrive before the previous one has been handled, so the
    // delegate sees one upOrDown per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upOrDown();
      }
    });
    // Lookups throw immediately when the layout lacks the id or holds another view class.
    target.tv_sku = Utils.findRequiredViewAsType(source, com.example.live.R.id.tv_sku, "field 'tv_sku'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.ll_operator = Utils.findRequiredView(source, R.id.ll_operator, "field 'll_operator'");
    // rl_look is bound only for its click handler; no holder field receives it.
    view = Utils.findRequiredView(source, R.id.rl_look, "method 'look'");
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.look();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redact, "method 'redact'");
    redactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redact();
      }
    });
    view = Utils.findRequiredView(source, com.example.live.R.id.tv_delete, "method 'delete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SameCoatGoodsManagerViewHolder target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder is left with null view fields, so it must not be bound to data again.
    target.checkbox_item = null;
    target.iv_pic = null;
    target.tv_title = null;
    target.tv_money = null;
    target.tv_upOrDown = null;
    target.tv_sku = null;
    target.tv_reason = null;
    target.ll_operator = null;

    // Each listener is detached before the stored view reference is dropped.
    upOrDownView.setOnClickListener(null);
    upOrDownView = null;
    lookView.setOnClickListener(null);
    lookView = null;
    redactView.setOnClickListener(null);
    redactView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
