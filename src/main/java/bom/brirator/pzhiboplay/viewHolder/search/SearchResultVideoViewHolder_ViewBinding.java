/*
 * Wires a SearchResultVideoViewHolder to its item layout. The constructor looks up the picture,
 * name and money views by id and stores them in the holder's fields. It also hooks a debounced
 * click on the ll_ll container to the holder's clickItem. unbind reverses both steps and may run
 * only once per binding.
 */
package bom.brirator.pzhiboplay.viewHolder.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class SearchResultVideoViewHolder_ViewBinding implements Unbinder {
  private SearchResultVideoViewHolder target;

  /**
   * Kept so unbind can detach the click listener it set; without it the container would keep
   * calling into a holder whose views are cleared.
   */
  private View clickItemView;

  @UiThread
  public SearchResultVideoViewHolder_ViewBinding(final SearchResultVideoViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.common.R.id.name, "field 'name'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, com.example.live.R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ll, "method 'clickItem'");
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
    SearchResultVideoViewHolder target = this.target;
    // target doubles as the bound flag: the first unbind sets it to null, so a second call throws
    // here instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_picture = null;
    target.name = null;
    target.money = null;

    clickItemView.setOnClickListener(null);
    clickItemView = null;
  }
}
