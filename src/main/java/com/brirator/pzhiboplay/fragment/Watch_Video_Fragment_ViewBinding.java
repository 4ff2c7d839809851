/*
 * Binds the single XRecyclerView of a Watch_Video_Fragment from its layout on construction and
 * clears that field on unbind, which throws if it is called a second time.
 */
package com.brirator.pzhiboplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;

public class Watch_Video_Fragment_ViewBinding implements Unbinder {
  private Watch_Video_Fragment target;

  @UiThread
  public Watch_Video_Fragment_ViewBinding(Watch_Video_Fragment target, View source) {
    this.target = target;

    // Fails with an exception naming 'recyclerview' if source has no view with this id.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Watch_Video_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
