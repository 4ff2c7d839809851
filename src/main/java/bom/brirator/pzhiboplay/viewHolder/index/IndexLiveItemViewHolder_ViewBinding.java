/*
 * Connects IndexLiveItemViewHolder's fields to the views in its row layout and routes taps on the
 * cover to liveClick. The constructor looks up and casts each view. unbind clears those fields and
 * the cover's listener, and may run only once.
 */
package bom.brirator.pzhiboplay.viewHolder.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class IndexLiveItemViewHolder_ViewBinding implements Unbinder {
  private IndexLiveItemViewHolder target;

  /**
   * Kept so unbind can remove the click listener after the target's own field has been cleared.
   */
  private View liveSrcView;

  @UiThread
  public IndexLiveItemViewHolder_ViewBinding(final IndexLiveItemViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description text names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.live_src, "field 'live_src' and method 'liveClick'");
    target.live_src = Utils.castView(view, R.id.live_src, "field 'live_src'", ImageView.class);
    liveSrcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.liveClick();
      }
    });
    target.live_name = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'live_name'", TextView.class);
    target.live_start = Utils.findRequiredView(source, R.id.live_start, "field 'live_start'");
    target.live_num = Utils.findRequiredViewAsType(source, R.id.live_num, "field 'live_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexLiveItemViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_src = null;
    target.live_name = null;
    target.live_start = null;
    target.live_num = null;

    liveSrcView.setOnClickListener(null);
    liveSrcView = null;
  }
}
