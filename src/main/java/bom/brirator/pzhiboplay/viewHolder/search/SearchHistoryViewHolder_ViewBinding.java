/*
 * Binds the hot and history flow layouts of SearchHistoryViewHolder and routes debounced clicks on
 * the delete view to deleteHistory. unbind clears the fields and the listener, and throws if run
 * twice.
 */
package bom.brirator.pzhiboplay.viewHolder.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.view.XCFlowLayout;

public class SearchHistoryViewHolder_ViewBinding implements Unbinder {
  private SearchHistoryViewHolder target;

  /**
   * Holds the delete view so unbind can remove its listener.
   */
  private View view2131297342;

  @UiThread
  public SearchHistoryViewHolder_ViewBinding(final SearchHistoryViewHolder target, View source) {
    this.target = target;

    View view;
    // Both layouts are required, and a missing view or a wrong type fails the bind.
    target.search_hot = Utils.findRequiredViewAsType(source, R.id.search_hot, "field 'search_hot'", XCFlowLayout.class);
    target.search_history = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'search_history'", XCFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.search_delete, "method 'deleteHistory'");
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_hot = null;
    target.search_history = null;

    view2131297342.setOnClickListener(null);
    view2131297342 = null;
  }
}
