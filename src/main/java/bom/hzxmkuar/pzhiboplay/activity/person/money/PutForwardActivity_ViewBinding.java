/*
 * Wires PutForwardActivity to its layout through ButterKnife. The constructor finds each required
 * view by id, assigns it to the activity's field, and attaches debounced click listeners that call
 * confirm and selectPay; unbind reverses this. The two view fields keep the clicked views so
 * unbind can detach their listeners after the activity's fields are cleared.
 */
package bom.hzxmkuar.pzhiboplay.activity.person.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class PutForwardActivity_ViewBinding implements Unbinder {
  private PutForwardActivity target;

  private View view2131297556;

  private View view2131296594;

  @UiThread
  public PutForwardActivity_ViewBinding(PutForwardActivity target) {
    // Uses the window's decor view as root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutForwardActivity_ViewBinding(final PutForwardActivity target, View source) {
    this.target = target;

    View view;
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    // tv_confirm is both a field and the click target, so it is found once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'confirm'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view2131297556 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, which
    // limits back-to-back confirm calls from quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.tv_can_useMoney = Utils.findRequiredViewAsType(source, R.id.tv_can_useMoney, "field 'tv_can_useMoney'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.ll_has = Utils.findRequiredView(source, R.id.ll_has, "field 'll_has'");
    target.ll_no = Utils.findRequiredView(source, R.id.ll_no, "field 'll_no'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_bank_number = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tv_bank_number'", TextView.class);
    // fl_select has no field in the activity; the view is kept here only so its click listener can
    // be removed.
    view = Utils.findRequiredView(source, R.id.fl_select, "method 'selectPay'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPay();
      }
    });
  }

  /**
   * Throws if called twice. Otherwise it clears the target first, nulls every bound field, and
   * removes both click listeners so the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PutForwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_money = null;
    target.tv_confirm = null;
    target.tv_can_useMoney = null;
    target.iv_pic = null;
    target.ll_has = null;
    target.ll_no = null;
    target.tv_name = null;
    target.tv_des = null;
    target.tv_bank_number = null;

    view2131297556.setOnClickListener(null);
    view2131297556 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
