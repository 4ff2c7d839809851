/*
 * Binds BankInfoActivity's three input fields and its confirm button by id with ButterKnife, and
 * routes confirm clicks through a debounced listener; unbind clears those fields and the listener.
 * The constructor needs the layout to contain every bound id, since each lookup is a required one.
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

public class BankInfoActivity_ViewBinding implements Unbinder {
  private BankInfoActivity target;

  private View view2131297556;

  @UiThread
  public BankInfoActivity_ViewBinding(BankInfoActivity target) {
    // The decor view root covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankInfoActivity_ViewBinding(final BankInfoActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'confirm'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view2131297556 = view;
    // Debounced, so quick repeated taps do not call confirm again before the earlier click's
    // re-enable has run.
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
    BankInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_number = null;
    target.et_bank_name = null;
    target.tv_confirm = null;

    view2131297556.setOnClickListener(null);
    view2131297556 = null;
  }
}
