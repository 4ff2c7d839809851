/*
 * Looks up the six views of a WalletViewHolder row by id and writes them into its fields; this row
 * has no click handlers. unbind clears those fields a single time and throws IllegalStateException
 * on a second call.
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.live.R;

public class WalletViewHolder_ViewBinding implements Unbinder {
  private WalletViewHolder target;

  @UiThread
  public WalletViewHolder_ViewBinding(WalletViewHolder target, View source) {
    this.target = target;

    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_tag, "field 'tv_tag'", TextView.class);
    // view_line only has its visibility changed, so it is found as a plain View with no class
    // check.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.tv_data = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, target is null, so any later unbind hits the exception above.
    this.target = null;

    target.iv_pic = null;
    target.tv_tag = null;
    target.view_line = null;
    target.tv_data = null;
    target.tv_money = null;
    target.tv_status = null;
  }
}
