/*
 * The constructor looks up five TextViews in the given root and assigns them to the activity's
 * fields, then hangs a debounced click listener on tv_goodsType that calls selectServer. unbind
 * nulls those fields and detaches the listener, and a second unbind throws. The one-argument
 * constructor uses the window's decor view as root, so the content view must already be set.
 */
package com.brirator.pzhiboplay.Activity.productionManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

/**
 * Binds the upload labels and the service label, and routes taps on tv_goodsType to selectServer.
 */
public class AddSPActivity_ViewBinding implements Unbinder {
  private AddSPActivity target;

  /**
   * Kept only so unbind can remove the listener from this same view.
   */
  private View viewGoodsType;

  @UiThread
  public AddSPActivity_ViewBinding(AddSPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSPActivity_ViewBinding(final AddSPActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.tv_load_production_all = Utils.findRequiredViewAsType(source, R.id.tv_load_production_all, "field 'tv_load_production_all'", TextView.class);
    target.tv_load_production_detail = Utils.findRequiredViewAsType(source, R.id.tv_load_production_detail, "field 'tv_load_production_detail'", TextView.class);
    target.tv_load_video = Utils.findRequiredViewAsType(source, R.id.tv_load_video, "field 'tv_load_video'", TextView.class);
    target.tv_load_video_top = Utils.findRequiredViewAsType(source, R.id.tv_load_video_top, "field 'tv_load_video_top'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goodsType, "method 'selectServer'");
    viewGoodsType = view;
    // Debounced, so rapid repeat taps call selectServer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectServer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSPActivity target = this.target;
    // The target is cleared before the fields are, so any later call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_load_production_all = null;
    target.tv_load_production_detail = null;
    target.tv_load_video = null;
    target.tv_load_video_top = null;
    target.tv_service = null;

    viewGoodsType.setOnClickListener(null);
    viewGoodsType = null;
  }
}
