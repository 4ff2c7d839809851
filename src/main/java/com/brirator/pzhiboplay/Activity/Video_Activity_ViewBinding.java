/*
 * Binds Video_Activity's back button and grid by their ids, either from the window's decor view or
 * from a given root view. A required view that is missing makes binding fail. unbind clears both
 * fields. The binding can be released only once.
 */
package com.brirator.pzhiboplay.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;

public class Video_Activity_ViewBinding implements Unbinder {
  private Video_Activity target;

  @UiThread
  public Video_Activity_ViewBinding(Video_Activity target) {
    // With no root view given, the views are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Video_Activity_ViewBinding(Video_Activity target, View source) {
    this.target = target;

    target.videoGv = Utils.findRequiredViewAsType(source, R.id.video_gv, "field 'videoGv'", XRecyclerView.class);
    target.mImageview = Utils.findRequiredViewAsType(source, R.id.video_back, "field 'mImageview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Video_Activity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the view fields are cleared.
    this.target = null;

    target.videoGv = null;
    target.mImageview = null;
  }
}
