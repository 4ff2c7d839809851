/*
 * Wires AddViewHolder to its layout. The constructor looks up iv_add and attaches a debouncing
 * click listener that calls addMore. unbind detaches that listener and drops both references.
 */
package bom.brirator.pzhiboplay.viewHolder.goodsManger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class AddViewHolder_ViewBinding implements Unbinder {
  private AddViewHolder target;

  private View view2131296731;

  @UiThread
  public AddViewHolder_ViewBinding(final AddViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if iv_add is absent from source, and the description string goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'addMore'");
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296731.setOnClickListener(null);
    view2131296731 = null;
  }
}
