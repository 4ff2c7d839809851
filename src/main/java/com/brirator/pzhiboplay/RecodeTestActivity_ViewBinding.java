/*
 * Finds the content container in the activity's view tree and stores it in the activity's field,
 * then clears that field again on unbind.
 */
package com.brirator.pzhiboplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecodeTestActivity_ViewBinding implements Unbinder {
  private RecodeTestActivity target;

  @UiThread
  public RecodeTestActivity_ViewBinding(RecodeTestActivity target) {
    // With no explicit root, the window's decor view is searched, so this must run after the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecodeTestActivity_ViewBinding(RecodeTestActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view found is not a ViewGroup.
    target.vg_content_default = Utils.findRequiredViewAsType(source, R.id.vg_content_default, "field 'vg_content_default'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecodeTestActivity target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vg_content_default = null;
  }
}
