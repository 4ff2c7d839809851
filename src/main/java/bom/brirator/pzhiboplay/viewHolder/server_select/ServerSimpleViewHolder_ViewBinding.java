/*
 * Binds ServerSimpleViewHolder's title field and installs a debounced click listener on ll_bottom
 * that calls clickItem. unbind reverses both and can run only once.
 */
package bom.brirator.pzhiboplay.viewHolder.server_select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class ServerSimpleViewHolder_ViewBinding implements Unbinder {
  private ServerSimpleViewHolder target;

  /**
   * Remembered so the listener can be removed on unbind.
   */
  private View clickItemView;

  @UiThread
  public ServerSimpleViewHolder_ViewBinding(final ServerSimpleViewHolder target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The container is looked up only for its click; the holder has no field for it.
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
    ServerSimpleViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    clickItemView.setOnClickListener(null);
    clickItemView = null;
  }
}
