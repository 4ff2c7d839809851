/*
 * Binds WXInfoActivity's name and number fields and its confirm button by id through ButterKnife,
 * with a debounced click listener on the button that calls confirm; unbind nulls the fields and
 * removes the listener.
 */
package bom.hzxmkuar.pzhiboplay.activity.person.money.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class WXInfoActivity_ViewBinding implements Unbinder {
  private WXInfoActivity target;

  private View view2131297556;

  @UiThread
  public WXInfoActivity_ViewBinding(WXInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXInfoActivity_ViewBinding(final WXInfoActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    // The button is found once as a View, then cast for the field and kept so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'confirm'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view2131297556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Fails with IllegalStateException on a second unbind, since the target is already null.
    WXInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_number = null;
    target.tv_confirm = null;

    view2131297556.setOnClickListener(null);
    view2131297556 = null;
  }
}
