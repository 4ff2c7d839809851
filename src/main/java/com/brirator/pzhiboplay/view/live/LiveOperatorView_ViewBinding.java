/*
 * Attaches LiveOperatorView's fields to the children of its inflated layout and routes clicks on
 * the top, right and left panels to topClick, rightClick and leftClick. ButterKnife.bind finds
 * this class by the target's class name plus "_ViewBinding". It keeps the three clicked views so
 * that unbind can detach their listeners and clear every bound field.
 */
package com.brirator.pzhiboplay.view.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class LiveOperatorView_ViewBinding implements Unbinder {
  private LiveOperatorView target;

  private View topView;
  private View rightView;
  private View leftView;

  @UiThread
  public LiveOperatorView_ViewBinding(LiveOperatorView target) {
    // The view inflates into itself, so it both owns the fields and is the root searched for ids.
    this(target, target);
  }

  @UiThread
  public LiveOperatorView_ViewBinding(final LiveOperatorView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the text names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top' and method 'topClick'");
    target.ll_top = view;
    topView = view;
    // The debouncing listener drops a click that arrives before it re-enables after the previous
    // one, so a quick double tap is less likely to advance two steps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'rightClick'");
    target.ll_right = view;
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'll_left' and method 'leftClick'");
    target.ll_left = view;
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    // The bottom area gets no click listener here; its touch handling is installed in init.
    target.rl_bottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveOperatorView target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.ll_right = null;
    target.ll_left = null;
    target.rl_bottom = null;

    topView.setOnClickListener(null);
    topView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
