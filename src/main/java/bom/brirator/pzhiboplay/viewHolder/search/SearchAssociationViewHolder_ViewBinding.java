/*
 * Binds SearchAssociationViewHolder's title and divider fields. It hooks debouncing click
 * listeners on the select icon and the bottom layout to selectItem and clickItem. Both views are
 * held so unbind can detach their listeners and clear the fields; unbind throws if called twice.
 */
package bom.brirator.pzhiboplay.viewHolder.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class SearchAssociationViewHolder_ViewBinding implements Unbinder {
  private SearchAssociationViewHolder target;

  private View view2131296819;

  private View view2131296915;

  @UiThread
  public SearchAssociationViewHolder_ViewBinding(final SearchAssociationViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The divider is bound as a plain View, so no type cast is checked.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // The select icon has no field and is looked up only for its click listener.
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.iv_select, "method 'selectItem'");
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectItem();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_bottom, "method 'clickItem'");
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
    SearchAssociationViewHolder target = this.target;
    // target doubles as the bound flag: null means the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.view_line = null;

    // Removing the listeners stops the row views from calling into the released holder.
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
  }
}
