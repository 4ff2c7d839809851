/*
 * Attaches MarqueGroupListTopView to its layout by looking up the avatar view, the info view and
 * the ll_bottom row, whose debounced clicks call clickItem. unbind clears them and throws if run
 * twice.
 */
package bom.hzxmkuar.pzhiboplay.weight.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class MarqueGroupListTopView_ViewBinding implements Unbinder {
  private MarqueGroupListTopView target;

  private View view2131296915;

  @UiThread
  public MarqueGroupListTopView_ViewBinding(MarqueGroupListTopView target) {
    // The view inflated its layout into itself, so it is also the lookup source.
    this(target, target);
  }

  @UiThread
  public MarqueGroupListTopView_ViewBinding(final MarqueGroupListTopView target, View source) {
    this.target = target;

    View view;
    target.iv_top_avatar = Utils.findRequiredViewAsType(source, R.id.iv_top_avatar, "field 'iv_top_avatar'", ImageView.class);
    target.tv_top_info = Utils.findRequiredViewAsType(source, R.id.tv_top_info, "field 'tv_top_info'", TextView.class);
    // ll_bottom has no field on the target; it is held only in view2131296915 so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'clickItem'");
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarqueGroupListTopView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check.
    this.target = null;

    target.iv_top_avatar = null;
    target.tv_top_info = null;

    view2131296915.setOnClickListener(null);
    view2131296915 = null;
  }
}
