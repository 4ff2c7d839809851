/*
 * Assigns the invite-code EditText from the given root (the decor view by default) to the login
 * activity's field, and nulls it again on unbind; a second unbind throws.
 */
package com.brirator.pzhiboplay.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

/**
 * Binds the invite-code field; the other login views are looked up by the activity itself.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not an EditText.
    target.ev_invite_code = Utils.findRequiredViewAsType(source, R.id.ev_invite_code, "field 'ev_invite_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ev_invite_code = null;
  }
}
