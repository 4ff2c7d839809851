/*
 * Binds SpecialGoodsListViewHolder's image, title and three price views by id. ll_bottom serves
 * both as a field and as the click target: the same view is stored in the holder and in
 * clickItemView, with a debounced listener calling clickItem. unbind nulls every field, detaches
 * the listener, and throws if the binding was already cleared.
 */
package bom.brirator.pzhiboplay.viewHolder.specialGoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class SpecialGoodsListViewHolder_ViewBinding implements Unbinder {
  private SpecialGoodsListViewHolder target;

  /**
   * Same view as target.ll_bottom, but kept here so unbind can still detach the listener after the
   * holder field is nulled.
   */
  private View clickItemView;

  @UiThread
  public SpecialGoodsListViewHolder_ViewBinding(final SpecialGoodsListViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_special_money = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_special_money, "field 'tv_special_money'", TextView.class);
    target.tv_pf_money = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_pf_money, "field 'tv_pf_money'", TextView.class);
    target.tv_pf_yuan = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_pf_yuan, "field 'tv_pf_yuan'", TextView.class);
    // One lookup serves both the field and the method, so the description names both in the error
    // if the view is missing.
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_bottom, "field 'll_bottom' and method 'clickItem'");
    target.ll_bottom = view;
    clickItemView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap
    // reaches clickItem once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialGoodsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than null the fields twice.
    this.target = null;

    target.iv_pic = null;
    target.tv_title = null;
    target.tv_special_money = null;
    target.tv_pf_money = null;
    target.tv_pf_yuan = null;
    target.ll_bottom = null;

    // clickItemView is used here instead of target.ll_bottom because the holder field was nulled
    // just above.
    clickItemView.setOnClickListener(null);
    clickItemView = null;
  }
}
