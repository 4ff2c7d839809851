/*
 * ButterKnife binding that looks up the required RecyclerView by id and stores it in the
 * activity's mRecyclerview field. The one-argument constructor searches the window's decor view.
 * unbind clears the field, and a second unbind call throws IllegalStateException.
 */
package com.brirator.pzhiboplay.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;

public class Home_Tab_Activity_ViewBinding implements Unbinder {
  private Home_Tab_Activity target;

  @UiThread
  public Home_Tab_Activity_ViewBinding(Home_Tab_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Home_Tab_Activity_ViewBinding(Home_Tab_Activity target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home_Tab_Activity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
  }
}
