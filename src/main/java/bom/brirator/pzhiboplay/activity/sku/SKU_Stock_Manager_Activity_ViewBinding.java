/*
 * Binds the ll_contain and tv_save fields of SKU_Stock_Manager_Activity to their views, searching
 * the window's decor view when no source view is given, and clears them again on unbind.
 */
package bom.brirator.pzhiboplay.activity.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class SKU_Stock_Manager_Activity_ViewBinding implements Unbinder {
  private SKU_Stock_Manager_Activity target;

  @UiThread
  public SKU_Stock_Manager_Activity_ViewBinding(SKU_Stock_Manager_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SKU_Stock_Manager_Activity_ViewBinding(SKU_Stock_Manager_Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type.
    target.ll_contain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'll_contain'", LinearLayout.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SKU_Stock_Manager_Activity target = this.target;
    // A second unbind fails, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_contain = null;
    target.tv_save = null;
  }
}
