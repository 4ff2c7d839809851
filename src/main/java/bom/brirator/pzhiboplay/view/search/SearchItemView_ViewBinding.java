/*
 * Binds SearchItemView's textView field and routes its clicks to clickItem, then undoes both in
 * unbind.
 */
package bom.brirator.pzhiboplay.view.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class SearchItemView_ViewBinding implements Unbinder {
  private SearchItemView target;

  private View view2131297456;

  @UiThread
  public SearchItemView_ViewBinding(SearchItemView target) {
    this(target, target);
  }

  @UiThread
  public SearchItemView_ViewBinding(final SearchItemView target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.textView, "field 'textView' and method 'clickItem'");
    target.textView = Utils.castView(view, R.id.textView, "field 'textView'", TextView.class);
    // Kept so unbind can detach the click listener after the target's field is cleared.
    view2131297456 = view;
    // The debouncing listener drops rapid repeat clicks before calling clickItem.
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
    SearchItemView target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    view2131297456.setOnClickListener(null);
    view2131297456 = null;
  }
}
