/*
 * Binds GoodsManagerViewHolder to its layout. The constructor fills five view fields and hooks
 * debouncing click listeners on four controls to upOrDown, look, redact and delete, keeping each
 * clicked view in a field. unbind reverses this by nulling the holder's view fields, removing the
 * listeners and dropping the references, and it may run only once per binding.
 */
package bom.brirator.pzhiboplay.viewHolder.goodsManger;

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

public class GoodsManagerViewHolder_ViewBinding implements Unbinder {
  private GoodsManagerViewHolder target;

  private View view2131297784;

  private View view2131297266;

  private View view2131297709;

  private View view2131297567;

  @UiThread
  public GoodsManagerViewHolder_ViewBinding(final GoodsManagerViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the stated class. The ids come
    // from two R classes and must all exist in the one inflated layout.
    target.checkbox_item = Utils.findRequiredViewAsType(source, R.id.checkbox_item, "field 'checkbox_item'", CheckBox.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, com.example.live.R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.example.live.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, com.example.live.R.id.tv_money, "field 'tv_money'", TextView.class);
    // tv_upOrDown serves as both a field and a click target, so it is found once, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_upOrDown, "field 'tv_upOrDown' and method 'upOrDown'");
    target.tv_upOrDown = Utils.castView(view, R.id.tv_upOrDown, "field 'tv_upOrDown'", TextView.class);
    view2131297784 = view;
    // The debouncing listener ignores repeat taps until the main thread re-enables it after the
    // current click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upOrDown();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_look, "method 'look'");
    view2131297266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.look();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redact, "method 'redact'");
    view2131297709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redact();
      }
    });
    view = Utils.findRequiredView(source, com.example.live.R.id.tv_delete, "method 'delete'");
    view2131297567 = view;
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
    GoodsManagerViewHolder target = this.target;
    // Guards against a double unbind: target is nulled right after, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox_item = null;
    target.iv_pic = null;
    target.tv_title = null;
    target.tv_money = null;
    target.tv_upOrDown = null;

    view2131297784.setOnClickListener(null);
    view2131297784 = null;
    view2131297266.setOnClickListener(null);
    view2131297266 = null;
    view2131297709.setOnClickListener(null);
    view2131297709 = null;
    view2131297567.setOnClickListener(null);
    view2131297567 = null;
  }
}
