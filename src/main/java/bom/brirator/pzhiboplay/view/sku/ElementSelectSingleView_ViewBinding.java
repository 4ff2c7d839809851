/*
 * Connects ElementSelectSingleView's tv_element, tv_title and rl_select fields to the views with
 * those ids in a source view, throwing if one is missing or has the wrong type. tv_title's id is
 * taken from a different R class than the other two. unbind clears all three fields and throws on
 * a second call.
 */
package bom.brirator.pzhiboplay.view.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class ElementSelectSingleView_ViewBinding implements Unbinder {
  private ElementSelectSingleView target;

  @UiThread
  public ElementSelectSingleView_ViewBinding(ElementSelectSingleView target) {
    // Uses the row view itself as the place to look up the views.
    this(target, target);
  }

  @UiThread
  public ElementSelectSingleView_ViewBinding(ElementSelectSingleView target, View source) {
    this.target = target;

    target.tv_element = Utils.findRequiredViewAsType(source, R.id.tv_element, "field 'tv_element'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.example.live.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_select = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElementSelectSingleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_element = null;
    target.tv_title = null;
    target.rl_select = null;
  }
}
