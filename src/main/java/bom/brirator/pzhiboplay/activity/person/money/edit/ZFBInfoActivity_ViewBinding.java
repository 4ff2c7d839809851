/*
 * Connects ZFBInfoActivity's two text fields and its confirm button to views found under a layout
 * root. Clicks on the confirm button are routed to confirm(), and unbind() undoes all of it.
 */
package bom.brirator.pzhiboplay.activity.person.money.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class ZFBInfoActivity_ViewBinding implements Unbinder {
  private ZFBInfoActivity target;

  private View tvConfirmView;

  @UiThread
  public ZFBInfoActivity_ViewBinding(ZFBInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZFBInfoActivity_ViewBinding(final ZFBInfoActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    // tv_confirm comes from the com.easeui resources, not the app's own R; the required lookup
    // throws if the view is absent.
    view = Utils.findRequiredView(source, com.easeui.R.id.tv_confirm, "field 'tv_confirm' and method 'confirm'");
    target.tv_confirm = Utils.castView(view, com.easeui.R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, which limits duplicate submits.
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
    ZFBInfoActivity target = this.target;
    // A second unbind() throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_number = null;
    target.tv_confirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
