/*
 * Looks up WalletActivity's view fields in a source view and attaches the back-button click, then
 * clears all of them again in unbind. The one-argument constructor uses the window's decor view as
 * the source. Every lookup is required, so a missing view fails at bind time instead of leaving a
 * null field. The back view is kept in a field only so unbind can detach its listener.
 */
package bom.brirator.pzhiboplay.activity.person.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * View binding for WalletActivity. smartRefreshLayout and iv_back resolve against
 * com.brirator.pzhiboplay.R, while rl_top and recyclerView resolve against com.example.live.R,
 * matching the annotations.
 */
public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View view2131296741;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Delegates to the two-argument constructor, using the whole window hierarchy as the lookup
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rl_top = Utils.findRequiredView(source, com.example.live.R.id.rl_top, "field 'rl_top'");
    target.recyclerView = Utils.findRequiredViewAsType(source, com.example.live.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296741 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so back() is not fired
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // unbind works only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rl_top = null;
    target.recyclerView = null;

    // Detaching the listener drops its reference to the activity held by the back view.
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
  }
}
