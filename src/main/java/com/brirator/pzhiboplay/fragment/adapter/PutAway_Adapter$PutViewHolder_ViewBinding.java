/*
 * Connects a PutAway_Adapter.PutViewHolder to its row view and later disconnects it. The
 * constructor looks up each of the nine views by id and assigns it to the matching holder field.
 * If a view is missing or of another type, it fails and names the field in the error. unbind
 * clears the link and every field.
 */
package com.brirator.pzhiboplay.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class PutAway_Adapter$PutViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private PutAway_Adapter.PutViewHolder target;

  @UiThread
  public PutAway_Adapter$PutViewHolder_ViewBinding(PutAway_Adapter.PutViewHolder target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when the id has no view or the
    // view's class differs.
    target.putawayCheckbox = Utils.findRequiredViewAsType(source, R.id.putaway_checkbox, "field 'putawayCheckbox'", CheckBox.class);
    target.putawaySrc = Utils.findRequiredViewAsType(source, R.id.putaway_src, "field 'putawaySrc'", ImageView.class);
    target.putawayTitle = Utils.findRequiredViewAsType(source, R.id.putaway_title, "field 'putawayTitle'", TextView.class);
    target.xiaoyanjing = Utils.findRequiredViewAsType(source, R.id.xiaoyanjing, "field 'xiaoyanjing'", ImageView.class);
    target.putawayLook = Utils.findRequiredViewAsType(source, R.id.putaway_look, "field 'putawayLook'", RelativeLayout.class);
    target.putRedact = Utils.findRequiredViewAsType(source, R.id.put_redact, "field 'putRedact'", TextView.class);
    target.soldOut = Utils.findRequiredViewAsType(source, R.id.sold_out, "field 'soldOut'", TextView.class);
    target.putDelete = Utils.findRequiredViewAsType(source, R.id.put_delete, "field 'putDelete'", TextView.class);
    // The money field binds to the mygoods_money id, not to an id named after the field.
    target.money = Utils.findRequiredViewAsType(source, R.id.mygoods_money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutAway_Adapter.PutViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled, so the holder no longer references the row's views.
    target.putawayCheckbox = null;
    target.putawaySrc = null;
    target.putawayTitle = null;
    target.xiaoyanjing = null;
    target.putawayLook = null;
    target.putRedact = null;
    target.soldOut = null;
    target.putDelete = null;
    target.money = null;
  }
}
