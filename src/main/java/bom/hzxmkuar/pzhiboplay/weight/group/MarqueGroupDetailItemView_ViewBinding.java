/*
 * Binds MarqueGroupDetailItemView's five view fields from its layout and sends clicks on the enter
 * button to enterGroup. unbind clears those fields and the listener, and may run only once. Each
 * lookup throws if the id is absent or the view has the wrong type, and the message names the
 * field.
 */
package bom.hzxmkuar.pzhiboplay.weight.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class MarqueGroupDetailItemView_ViewBinding implements Unbinder {
  private MarqueGroupDetailItemView target;

  private View view2131297588;

  @UiThread
  public MarqueGroupDetailItemView_ViewBinding(MarqueGroupDetailItemView target) {
    // The item view is its own layout root, so it is also the source searched.
    this(target, target);
  }

  @UiThread
  public MarqueGroupDetailItemView_ViewBinding(final MarqueGroupDetailItemView target,
      View source) {
    this.target = target;

    View view;
    target.iv_group_avatar = Utils.findRequiredViewAsType(source, R.id.iv_group_avatar, "field 'iv_group_avatar'", ImageView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_group_less_number = Utils.findRequiredViewAsType(source, R.id.tv_group_less_number, "field 'tv_group_less_number'", TextView.class);
    target.tv_group_less_time = Utils.findRequiredViewAsType(source, R.id.tv_group_less_time, "field 'tv_group_less_time'", TextView.class);
    // The enter button is fetched once as a plain View. That same reference is kept for the
    // listener and for unbind, then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_enter_group, "field 'tv_enter_group' and method 'enterGroup'");
    target.tv_enter_group = Utils.castView(view, R.id.tv_enter_group, "field 'tv_enter_group'", TextView.class);
    view2131297588 = view;
    // Debounced: a click that arrives before the main thread processes the re-enable message from
    // an earlier accepted click is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarqueGroupDetailItemView target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_group_avatar = null;
    target.tv_group_name = null;
    target.tv_group_less_number = null;
    target.tv_group_less_time = null;
    target.tv_enter_group = null;

    // Removing the listener drops its reference to the target.
    view2131297588.setOnClickListener(null);
    view2131297588 = null;
  }
}
