/*
 * Fills the nine view fields of a PutViewHolder row from ids in the row's root view. unbind nulls
 * the same nine fields and drops the holder reference.
 */
package com.brirator.pzhiboplay.fragment.productionManager;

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

public class Putaway_Fragment$PutAway_Adapter$PutViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are set; it becomes null once unbind has run.
   */
  private Putaway_Fragment.PutAway_Adapter.PutViewHolder target;

  @UiThread
  public Putaway_Fragment$PutAway_Adapter$PutViewHolder_ViewBinding(
      Putaway_Fragment.PutAway_Adapter.PutViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException naming the quoted field if its id is missing
    // from source or the view is not the requested type. The money field is read from
    // R.id.mygoods_money.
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
    Putaway_Fragment.PutAway_Adapter.PutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the null check and throws.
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
