/*
 * Connects IndexShortVideoItemViewHolder's five view fields to its card layout and routes taps on
 * the cover to videoClick through a debouncing listener. unbind clears the fields and that
 * listener, and throws if called again.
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

public class IndexShortVideoItemViewHolder_ViewBinding implements Unbinder {
  private IndexShortVideoItemViewHolder target;

  /**
   * Holds the cover view so unbind can detach its listener.
   */
  private View videoBgClickView;

  @UiThread
  public IndexShortVideoItemViewHolder_ViewBinding(final IndexShortVideoItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The cover is looked up once and used both as the field and as the click source; a missing id
    // throws with this description.
    view = Utils.findRequiredView(source, R.id.video_bg, "field 'video_bg' and method 'videoClick'");
    target.video_bg = Utils.castView(view, R.id.video_bg, "field 'video_bg'", ImageView.class);
    videoBgClickView = view;
    // DebouncingOnClickListener ignores a further tap that comes before the previous one has been
    // reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoClick();
      }
    });
    target.item_video_src = Utils.findRequiredViewAsType(source, R.id.item_video_src, "field 'item_video_src'", ImageView.class);
    target.video_name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'video_name'", TextView.class);
    target.video_time = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'video_time'", TextView.class);
    target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexShortVideoItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.video_bg = null;
    target.item_video_src = null;
    target.video_name = null;
    target.video_time = null;
    target.video_title = null;

    videoBgClickView.setOnClickListener(null);
    videoBgClickView = null;
  }
}
