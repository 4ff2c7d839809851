/*
 * Fills ServerInfoViewHolder's title, message and divider fields from the item view by id, taking
 * ids from two resource classes. unbind clears them again. There are no click handlers, so unbind
 * only nulls fields.
 */
package bom.brirator.pzhiboplay.viewHolder.server_select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.live.R;

public class ServerInfoViewHolder_ViewBinding implements Unbinder {
  private ServerInfoViewHolder target;

  @UiThread
  public ServerInfoViewHolder_ViewBinding(ServerInfoViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, com.easeui.R.id.tv_message, "field 'tv_message'", TextView.class);
    // view_line is fetched without a type check, since the holder only needs a plain View to
    // toggle its visibility.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerInfoViewHolder target = this.target;
    // Guards against unbinding twice; the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_message = null;
    target.view_line = null;
  }
}
