/*
 * Looks up PushSetActivity's status text and its two switches in a source view and attaches the
 * system-settings row click to pushSet, then clears them all in unbind. The one-argument
 * constructor binds against the window's decor view. Every lookup is required, so a missing or
 * mistyped view fails at bind time. The row view is kept in a field so unbind can remove its click
 * listener.
 */
package bom.brirator.pzhiboplay.activity.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.suke.widget.SwitchButton;

public class PushSetActivity_ViewBinding implements Unbinder {
  private PushSetActivity target;

  private View view2131296993;

  @UiThread
  public PushSetActivity_ViewBinding(PushSetActivity target) {
    // Uses the whole window hierarchy as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSetActivity_ViewBinding(final PushSetActivity target, View source) {
    this.target = target;

    View view;
    target.tv_outer_push_status = Utils.findRequiredViewAsType(source, R.id.tv_outer_push_status, "field 'tv_outer_push_status'", TextView.class);
    target.switch_inner_push = Utils.findRequiredViewAsType(source, R.id.switch_inner_push, "field 'switch_inner_push'", SwitchButton.class);
    target.switch_outter_push = Utils.findRequiredViewAsType(source, R.id.switch_outter_push, "field 'switch_outter_push'", SwitchButton.class);
    // Binding a method rather than a field, so only the click listener refers to this view.
    view = Utils.findRequiredView(source, R.id.ll_system_push_set, "method 'pushSet'");
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pushSet();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSetActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_outer_push_status = null;
    target.switch_inner_push = null;
    target.switch_outter_push = null;

    // Removing the listener drops the row view's reference to the activity.
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
  }
}
