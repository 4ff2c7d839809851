/*
 * Connects ChatViewHolder to its item layout. The constructor looks up each required view by id,
 * stores it in the holder's fields, and attaches debounced click listeners that forward row and
 * delete taps to clickItem and delete. unbind reverses this by nulling the holder's fields and
 * removing both listeners. It can run only once: a second call finds target already null and
 * throws IllegalStateException.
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

public class ChatViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private ChatViewHolder target;

  /**
   * Kept so unbind can remove the listener from the same view it was added to.
   */
  private View view2131296944;

  private View view2131297567;

  @UiThread
  public ChatViewHolder_ViewBinding(final ChatViewHolder target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error ButterKnife raises if the view is
    // missing or has the wrong type.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    // Only View behavior is needed for the badge, so this lookup does no cast.
    target.tv_message_count = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_message_count, "field 'tv_message_count'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.common.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_detail, "field 'tv_detail'", TextView.class);
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_item, "method 'clickItem'");
    view2131296944 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so one burst of taps calls clickItem
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'delete'");
    view2131297567 = view;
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
    // Copied to a local before target is nulled, so the holder's fields can still be cleared
    // below.
    ChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_message_count = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_detail = null;

    // Removing the listeners drops their references to the holder before the view fields are
    // cleared.
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131297567.setOnClickListener(null);
    view2131297567 = null;
  }
}
