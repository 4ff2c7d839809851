/*
 * Connects a GroupGoodsManagerViewHolder to its item layout for ButterKnife. The constructor looks
 * up each annotated view in source, stores it in the holder's fields, and attaches click listeners
 * that forward to look, redact, upOrDown and delete. Views that carry a listener are also kept in
 * private fields so unbind can detach them. unbind clears the holder's view fields and these
 * listeners, and it may run only once.
 */
package bom.brirator.pzhiboplay.viewHolder.goodsManger.group_goods;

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

public class GroupGoodsManagerViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind detectable.
   */
  private GroupGoodsManagerViewHolder target;

  /**
   * Clickable views are kept so unbind can remove their listeners; rl_look and the others have no
   * holder field.
   */
  private View upOrDownView;
  private View lookView;
  private View redactView;
  private View deleteView;

  @UiThread
  public GroupGoodsManagerViewHolder_ViewBinding(final GroupGoodsManagerViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong class throws at bind time, not later in bindData.
    target.checkbox_item = Utils.findRequiredViewAsType(source, R.id.checkbox_item, "field 'checkbox_item'", CheckBox.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, com.example.live.R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.example.live.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, com.example.live.R.id.tv_money, "field 'tv_money'", TextView.class);
    // tv_upOrDown is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_upOrDown, "field 'tv_upOrDown' and method 'upOrDown'");
    target.tv_upOrDown = Utils.castView(view, R.id.tv_upOrDown, "field 'tv_upOrDown'", TextView.class);
    upOrDownView = view;
    // The debouncing listener drops extra taps that arrive before the first is handled, so one
    // double tap does not call the delegate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upOrDown();
      }
    });
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    // Kept as a plain View because the holder only changes its visibility.
    target.ll_operator = Utils.findRequiredView(source, R.id.ll_operator, "field 'll_operator'");
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    target.ll_upOrDown = Utils.findRequiredView(source, R.id.ll_upOrDown, "field 'll_upOrDown'");
    target.tv_info_pre_sale = Utils.findRequiredViewAsType(source, R.id.tv_info_pre_sale, "field 'tv_info_pre_sale'", TextView.class);
    // rl_look is needed only for its click handler, so it is looked up without a type check.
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
    // The delete view's id comes from the com.example.live resources.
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
    GroupGoodsManagerViewHolder target = this.target;
    // A second call throws instead of running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder's view fields are null, so bindData on an unbound holder would throw.
    target.checkbox_item = null;
    target.iv_pic = null;
    target.tv_title = null;
    target.tv_money = null;
    target.tv_upOrDown = null;
    target.tv_info = null;
    target.ll_operator = null;
    target.tv_del = null;
    target.ll_upOrDown = null;
    target.tv_info_pre_sale = null;

    // Listeners are removed so the views no longer reference the holder through these click
    // handlers.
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
