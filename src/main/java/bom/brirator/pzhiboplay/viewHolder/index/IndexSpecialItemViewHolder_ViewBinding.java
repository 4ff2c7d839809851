/*
 * Connects IndexSpecialItemViewHolder's only view field, the picture, and routes taps on it to
 * clickItem; unbind clears both and may run once.
 */
package bom.brirator.pzhiboplay.viewHolder.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class IndexSpecialItemViewHolder_ViewBinding implements Unbinder {
  private IndexSpecialItemViewHolder target;

  /**
   * Held so unbind can detach the listener after iv_pic is nulled.
   */
  private View ivPicClickView;

  @UiThread
  public IndexSpecialItemViewHolder_ViewBinding(final IndexSpecialItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves as the field and the click source; findRequiredView throws if the layout
    // lacks iv_pic.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'iv_pic' and method 'clickItem'");
    target.iv_pic = Utils.castView(view, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    ivPicClickView = view;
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
    IndexSpecialItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a repeated unbind throw at the check above.
    this.target = null;

    target.iv_pic = null;

    ivPicClickView.setOnClickListener(null);
    ivPicClickView = null;
  }
}
