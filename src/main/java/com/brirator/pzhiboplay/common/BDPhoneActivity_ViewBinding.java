/*
 * Connects BDPhoneActivity's ev_invite_code field to the view with that id, found either in the
 * activity's decor view or in a given root. Utils.findRequiredViewAsType fails when the view is
 * missing or has another type. unbind clears the field and nulls target, so a second call throws
 * IllegalStateException.
 */
package com.brirator.pzhiboplay.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class BDPhoneActivity_ViewBinding implements Unbinder {
  private BDPhoneActivity target;

  @UiThread
  public BDPhoneActivity_ViewBinding(BDPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BDPhoneActivity_ViewBinding(BDPhoneActivity target, View source) {
    this.target = target;

    target.ev_invite_code = Utils.findRequiredViewAsType(source, R.id.ev_invite_code, "field 'ev_invite_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BDPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ev_invite_code = null;
  }
}
