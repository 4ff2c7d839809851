/*
 * Binds the nine views of one goods row to the fields of a Putaway2_Fragment row holder, looking
 * each one up by id in the given view when the binding is constructed. unbind may run only once:
 * it drops the holder reference and sets every bound field back to null.
 */
package com.brirator.pzhiboplay.fragment;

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

public class Putaway2_Fragment$PutAway_Adapter2$PutViewHolder_ViewBinding implements Unbinder {
  private Putaway2_Fragment.PutAway_Adapter2.PutViewHolder target;

  @UiThread
  public Putaway2_Fragment$PutAway_Adapter2$PutViewHolder_ViewBinding(Putaway2_Fragment.PutAway_Adapter2.PutViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class. The quoted
    // text names the field in that error message.
    target.putawayCheckbox = Utils.findRequiredViewAsType(source, R.id.putaway_checkbox, "field 'putawayCheckbox'", CheckBox.class);
    target.putawaySrc = Utils.findRequiredViewAsType(source, R.id.putaway_src, "field 'putawaySrc'", ImageView.class);
    target.putawayTitle = Utils.findRequiredViewAsType(source, R.id.putaway_title, "field 'putawayTitle'", TextView.class);
    target.xiaoyanjing = Utils.findRequiredViewAsType(source, R.id.xiaoyanjing, "field 'xiaoyanjing'", ImageView.class);
    target.putawayLook = Utils.findRequiredViewAsType(source, R.id.putaway_look, "field 'putawayLook'", RelativeLayout.class);
    target.putRedact = Utils.findRequiredViewAsType(source, R.id.put_redact, "field 'putRedact'", TextView.class);
    target.soldOut = Utils.findRequiredViewAsType(source, R.id.sold_out, "field 'soldOut'", TextView.class);
    target.putDelete = Utils.findRequiredViewAsType(source, R.id.put_delete, "field 'putDelete'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.mygoods_money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Putaway2_Fragment.PutAway_Adapter2.PutViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
