/*
 * Sets Live_Fragment's liveTablayout and liveVp from their view ids in the given root view, and
 * unbind sets both fields back to null.
 */
package com.brirator.pzhiboplay.fragment.fragment.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class Live_Fragment_ViewBinding implements Unbinder {
  private Live_Fragment target;

  @UiThread
  public Live_Fragment_ViewBinding(Live_Fragment target, View source) {
    this.target = target;

    target.liveTablayout = Utils.findRequiredViewAsType(source, R.id.live_tablayout, "field 'liveTablayout'", TabLayout.class);
    target.liveVp = Utils.findRequiredViewAsType(source, R.id.live_vp, "field 'liveVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Live_Fragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveTablayout = null;
    target.liveVp = null;
  }
}
