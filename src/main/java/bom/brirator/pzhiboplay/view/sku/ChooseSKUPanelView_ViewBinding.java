/*
 * Connects ChooseSKUPanelView's ll_contain and rl_delete fields to the views with those ids inside
 * a source view, failing with an exception if either is missing. unbind sets both fields back to
 * null and may run only once.
 */
package bom.brirator.pzhiboplay.view.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class ChooseSKUPanelView_ViewBinding implements Unbinder {
  private ChooseSKUPanelView target;

  @UiThread
  public ChooseSKUPanelView_ViewBinding(ChooseSKUPanelView target) {
    // Looks the views up inside the panel itself.
    this(target, target);
  }

  @UiThread
  public ChooseSKUPanelView_ViewBinding(ChooseSKUPanelView target, View source) {
    this.target = target;

    target.ll_contain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'll_contain'", LinearLayout.class);
    target.rl_delete = Utils.findRequiredView(source, R.id.rl_delete, "field 'rl_delete'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSKUPanelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_contain = null;
    target.rl_delete = null;
  }
}
