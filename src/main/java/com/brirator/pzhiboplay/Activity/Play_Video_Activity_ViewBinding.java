/*
 * Binds the play_video view into Play_Video_Activity.playVideoView, searching the window's decor
 * view by default. unbind clears the field; a second call throws IllegalStateException.
 */
package com.brirator.pzhiboplay.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.pili.pldroid.player.widget.PLVideoView;

public class Play_Video_Activity_ViewBinding implements Unbinder {
  private Play_Video_Activity target;

  @UiThread
  public Play_Video_Activity_ViewBinding(Play_Video_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Play_Video_Activity_ViewBinding(Play_Video_Activity target, View source) {
    this.target = target;

    // Throws if the layout has no play_video view of type PLVideoView.
    target.playVideoView = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'playVideoView'", PLVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Play_Video_Activity target = this.target;
    // Detects repeated unbinding, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playVideoView = null;
  }
}
