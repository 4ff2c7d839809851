/*
 * Attaches a LiveListItemViewHolder to its item layout. The constructor finds the eight required
 * views, stores them in the holder's fields and routes clicks on live_src to clickItem. unbind
 * nulls those fields and removes the listener; it works once, and a second call throws
 * IllegalStateException.
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class LiveListItemViewHolder_ViewBinding implements Unbinder {
  private LiveListItemViewHolder target;

  /**
   * Kept only so unbind can detach the click listener from live_src.
   */
  private View liveSrcView;

  @UiThread
  public LiveListItemViewHolder_ViewBinding(final LiveListItemViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming live_src if the id is absent from source, and castView
    // throws too if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.live_src, "field 'live_src' and method 'clickItem'");
    target.live_src = Utils.castView(view, R.id.live_src, "field 'live_src'", ImageView.class);
    liveSrcView = view;
    // Drops repeated clicks until the main thread re-enables debounced listeners, so a double tap
    // opens at most one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem();
      }
    });
    target.live_shopsrc = Utils.findRequiredViewAsType(source, R.id.live_shopsrc, "field 'live_shopsrc'", ImageView.class);
    target.shop_title = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'shop_title'", TextView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.live_title = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'live_title'", TextView.class);
    target.live_time = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'live_time'", TextView.class);
    target.live_state = Utils.findRequiredViewAsType(source, R.id.live_state, "field 'live_state'", TextView.class);
    target.live_pay = Utils.findRequiredViewAsType(source, R.id.live_pay, "field 'live_pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated call fail at the check above.
    this.target = null;

    target.live_src = null;
    target.live_shopsrc = null;
    target.shop_title = null;
    target.shop_name = null;
    target.live_title = null;
    target.live_time = null;
    target.live_state = null;
    target.live_pay = null;

    liveSrcView.setOnClickListener(null);
    liveSrcView = null;
  }
}
