/*
 * Connects MessageViewHolder to its item layout. The constructor finds each required view by id,
 * assigns it to the holder's fields, and adds debounced listeners that forward row and delete taps
 * to clickItem and delete. unbind clears those fields and listeners. It may run once only: a later
 * call sees a null target and throws IllegalStateException.
 */
package bom.brirator.pzhiboplay.viewHolder.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class MessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a repeated unbind is detected.
   */
  private MessageViewHolder target;

  /**
   * Kept so unbind can remove the listener from the same row view.
   */
  private View view2131296944;

  private View view2131297567;

  @UiThread
  public MessageViewHolder_ViewBinding(final MessageViewHolder target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error ButterKnife raises when a required view is
    // missing or of the wrong type.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    // The badge is only shown or hidden, so a plain View lookup without a cast is enough.
    target.tv_message_count = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_message_count, "field 'tv_message_count'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.common.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_detail, "field 'tv_detail'", TextView.class);
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_item, "method 'clickItem'");
    view2131296944 = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap triggers clickItem
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'delete'");
    view2131297567 = view;
    // Delete taps are debounced the same way, which keeps delete from being called twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before target is nulled, so the holder's fields can still be cleared.
    MessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_message_count = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_detail = null;

    // Removing both listeners drops their references to the holder along with the views.
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131297567.setOnClickListener(null);
    view2131297567 = null;
  }
}
