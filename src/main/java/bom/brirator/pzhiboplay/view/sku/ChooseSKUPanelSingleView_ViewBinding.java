/*
 * Binds ChooseSKUPanelSingleView's container, quantity field and operator icon, and routes clicks
 * on the operator area to clickOperator. unbind clears all of these.
 */
package bom.brirator.pzhiboplay.view.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class ChooseSKUPanelSingleView_ViewBinding implements Unbinder {
  private ChooseSKUPanelSingleView target;

  private View view2131297274;

  @UiThread
  public ChooseSKUPanelSingleView_ViewBinding(ChooseSKUPanelSingleView target) {
    this(target, target);
  }

  @UiThread
  public ChooseSKUPanelSingleView_ViewBinding(final ChooseSKUPanelSingleView target, View source) {
    this.target = target;

    View view;
    // Each required lookup casts to the field's type and, through ButterKnife's Utils, fails with
    // the given description if the view is absent.
    target.ll_contain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'll_contain'", LinearLayout.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.iv_operator = Utils.findRequiredViewAsType(source, R.id.iv_operator, "field 'iv_operator'", ImageView.class);
    // The clickable area is not a field on the target. It is held here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.rl_operator, "method 'clickOperator'");
    view2131297274 = view;
    // Debounced, so rapid repeat clicks do not toggle isReduce more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOperator();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSKUPanelSingleView target = this.target;
    // Binding can be cleared only once. A second call throws because target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the target's references to the bound views.
    target.ll_contain = null;
    target.et_number = null;
    target.iv_operator = null;

    // The click listener is detached last, using the held reference.
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
  }
}
