/*
 * Connects a PayPanelViewHolder to its layout. The constructor looks up five views by id and
 * writes them into the holder's fields, then routes clicks on the edit, delete and bottom areas to
 * the holder's edit, delete and clickItem methods. unbind reverses all of this a single time, and
 * a second call throws IllegalStateException.
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class PayPanelViewHolder_ViewBinding implements Unbinder {
  private PayPanelViewHolder target;

  private View viewEdit;

  private View viewDelete;

  private View viewBottom;

  @UiThread
  public PayPanelViewHolder_ViewBinding(final PayPanelViewHolder target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has another class, findRequiredViewAsType throws an
    // exception that names the field, so a broken layout fails at bind time instead of as a later
    // NullPointerException.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.common.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_first = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_first, "field 'tv_first'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_second, "field 'tv_second'", TextView.class);
    target.radio_default = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.radio_default, "field 'radio_default'", RadioButton.class);
    // The clickable containers get no holder field; they are kept here only so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_edit, "method 'edit'");
    viewEdit = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap does not run edit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_delete, "method 'delete'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_bottom, "method 'clickItem'");
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPanelViewHolder target = this.target;
    // target is cleared right after this check, so unbind succeeds once and any repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_name = null;
    target.tv_first = null;
    target.tv_second = null;
    target.radio_default = null;

    // Removing the listeners stops the views from holding anonymous listeners that still reference
    // the holder.
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBottom.setOnClickListener(null);
    viewBottom = null;
  }
}
