/*
 * Connects ServerSelectViewHolder to its item view. The title, message and checkbox fields are
 * filled by id from three resource classes, and the ll_bottom container gets a debounced click
 * listener that calls clickItem. unbind clears the fields and the listener, and throws if called
 * twice.
 */
package bom.brirator.pzhiboplay.viewHolder.server_select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.R;

public class ServerSelectViewHolder_ViewBinding implements Unbinder {
  private ServerSelectViewHolder target;

  /**
   * Held only so unbind can remove the listener installed on ll_bottom.
   */
  private View clickItemView;

  @UiThread
  public ServerSelectViewHolder_ViewBinding(final ServerSelectViewHolder target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, com.example.live.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, com.easeui.R.id.tv_message, "field 'tv_message'", TextView.class);
    // findRequiredViewAsType fails at bind time if the layout lacks the checkbox or it is not a
    // CheckBox, rather than later in bindData.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_bottom, "method 'clickItem'");
    clickItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerSelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_message = null;
    target.checkbox = null;

    // Dropping the listener stops later taps from reaching a holder whose fields are now null.
    clickItemView.setOnClickListener(null);
    clickItemView = null;
  }
}
