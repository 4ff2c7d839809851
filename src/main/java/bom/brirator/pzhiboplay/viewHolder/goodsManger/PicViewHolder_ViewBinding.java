/*
 * Binds PicViewHolder to its layout. iv_pic becomes both the image field and a click target for
 * picClick, and rl_delete, from a different R class, triggers deleteItem. unbind clears the field,
 * removes both listeners and can run only once.
 */
package bom.brirator.pzhiboplay.viewHolder.goodsManger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class PicViewHolder_ViewBinding implements Unbinder {
  private PicViewHolder target;

  private View view2131296799;

  private View view2131297253;

  @UiThread
  public PicViewHolder_ViewBinding(final PicViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'iv_pic' and method 'picClick'");
    // castView throws if the view found for iv_pic is not an ImageView.
    target.iv_pic = Utils.castView(view, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picClick();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.rl_delete, "method 'deleteItem'");
    view2131297253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws at the check above instead of reaching
    // the null view fields.
    this.target = null;

    target.iv_pic = null;

    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
  }
}
