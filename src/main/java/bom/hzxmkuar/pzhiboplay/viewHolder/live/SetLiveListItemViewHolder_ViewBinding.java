/*
 * Binds the four display fields and two click targets of a SetLiveListItemViewHolder to its row
 * layout for ButterKnife, and unbind undoes it. Every lookup is required: an id missing from the
 * layout passed as source makes the constructor throw IllegalStateException naming the field or
 * method.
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

import com.common.R;

public class SetLiveListItemViewHolder_ViewBinding implements Unbinder {
  private SetLiveListItemViewHolder target;

  /**
   * Views that were given a click listener, kept so unbind can remove it; the holder has no fields
   * for them.
   */
  private View deleteView;

  private View llContainView;

  @UiThread
  public SetLiveListItemViewHolder_ViewBinding(final SetLiveListItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.des, "field 'des'", TextView.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    view = Utils.findRequiredView(source, com.easeui.R.id.iv_delete, "method 'delete'");
    deleteView = view;
    // Debounced: repeated taps before the main thread re-enables clicks call delete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_contain, "method 'toDetail'");
    llContainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLiveListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.name = null;
    target.time = null;
    target.des = null;
    target.iv_picture = null;

    // Removing the listeners drops their captured reference to the holder.
    deleteView.setOnClickListener(null);
    deleteView = null;
    llContainView.setOnClickListener(null);
    llContainView = null;
  }
}
