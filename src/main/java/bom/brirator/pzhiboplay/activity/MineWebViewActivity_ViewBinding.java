/*
 * Binds MineWebViewActivity's webView and iv_back fields from a root view and routes clicks on
 * iv_back to target.back() through a debouncing click listener. The one-argument constructor uses
 * the window's decor view as that root. unbind nulls both fields, removes the click listener, and
 * throws if it is called a second time.
 */
package bom.brirator.pzhiboplay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.brirator.pzhiboplay.R;

public class MineWebViewActivity_ViewBinding implements Unbinder {
  private MineWebViewActivity target;

  /**
   * The bound back view is kept here so unbind can remove its click listener after the target's
   * fields are cleared.
   */
  private View view2131296741;

  @UiThread
  public MineWebViewActivity_ViewBinding(MineWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWebViewActivity_ViewBinding(final MineWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = view;
    view2131296741 = view;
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
    MineWebViewActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.iv_back = null;

    view2131296741.setOnClickListener(null);
    view2131296741 = null;
  }
}
