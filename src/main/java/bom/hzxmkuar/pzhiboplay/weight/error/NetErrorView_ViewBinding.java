/*
 * Wires NetErrorView to its inflated layout. The constructor looks up tv_reload and the ll_reload
 * row, throws if either is missing, and sends row clicks to reload(). unbind releases those
 * references and can run only once.
 */
package bom.hzxmkuar.pzhiboplay.weight.error;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class NetErrorView_ViewBinding implements Unbinder {
  private NetErrorView target;

  private View view2131296974;

  @UiThread
  public NetErrorView_ViewBinding(NetErrorView target) {
    // The view is its own layout root, so it is also the source searched.
    this(target, target);
  }

  @UiThread
  public NetErrorView_ViewBinding(final NetErrorView target, View source) {
    this.target = target;

    View view;
    target.tv_reload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tv_reload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reload, "method 'reload'");
    view2131296974 = view;
    // The debouncing listener ignores further clicks until the main thread processes the re-enable
    // message left by the last accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetErrorView target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reload = null;

    // Removing the listener stops the row from holding the target through the anonymous listener.
    view2131296974.setOnClickListener(null);
    view2131296974 = null;
  }
}
