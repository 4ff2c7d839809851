/*
 * Connects the group-goods edit screen's layout to its activity. It fills the form fields with
 * their text inputs, labels and the pre-sale switch, and routes taps on three rows to the
 * activity's preSaleTime, groupEndTime and selectServer methods. The binding also keeps the three
 * tapped views so that unbind can detach their listeners. unbind runs once, and afterwards every
 * bound field on the activity is null.
 */
package bom.hzxmkuar.pzhiboplay.activity.goodsManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.suke.widget.SwitchButton;

public class GroupGoodsEditActivity_ViewBinding implements Unbinder {
  private GroupGoodsEditActivity target;

  /**
   * The pre-sale time row, kept so unbind can remove its click listener.
   */
  private View view2131296970;

  /**
   * The group end-time row; the activity has no field for it, so this is the only reference that
   * lets unbind reach its listener.
   */
  private View view2131296938;

  /**
   * The choose-service row; like the end-time row, it is held only here.
   */
  private View view2131296920;

  @UiThread
  public GroupGoodsEditActivity_ViewBinding(GroupGoodsEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupGoodsEditActivity_ViewBinding(GroupGoodsEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the view is missing or is not of the
    // requested class.
    target.et_group_money_1 = Utils.findRequiredViewAsType(source, R.id.et_group_money_1, "field 'et_group_money_1'", EditText.class);
    target.et_group_money_2 = Utils.findRequiredViewAsType(source, R.id.et_group_money_2, "field 'et_group_money_2'", EditText.class);
    target.et_group_number = Utils.findRequiredViewAsType(source, R.id.et_group_number, "field 'et_group_number'", EditText.class);
    target.tv_group_number = Utils.findRequiredViewAsType(source, R.id.tv_group_number, "field 'tv_group_number'", TextView.class);
    target.et_group_member_number = Utils.findRequiredViewAsType(source, R.id.et_group_member_number, "field 'et_group_member_number'", EditText.class);
    target.switch_pre_sale = Utils.findRequiredViewAsType(source, R.id.switch_pre_sale, "field 'switch_pre_sale'", SwitchButton.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_group_end_time = Utils.findRequiredViewAsType(source, R.id.tv_group_end_time, "field 'tv_group_end_time'", TextView.class);
    target.tv_pre_sale_time = Utils.findRequiredViewAsType(source, R.id.tv_pre_sale_time, "field 'tv_pre_sale_time'", TextView.class);
    // This row is both stored on the activity and made clickable, so it is fetched as a plain View
    // and assigned directly.
    view = Utils.findRequiredView(source, R.id.ll_pre_sale_time, "field 'll_pre_sale_time' and method 'preSaleTime'");
    target.ll_pre_sale_time = view;
    view2131296970 = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap does not run preSaleTime twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preSaleTime();
      }
    });
    target.tv_load_production_detail = Utils.findRequiredViewAsType(source, R.id.tv_load_production_detail, "field 'tv_load_production_detail'", TextView.class);
    target.tv_load_video_top = Utils.findRequiredViewAsType(source, R.id.tv_load_video_top, "field 'tv_load_video_top'", TextView.class);
    target.tv_load_production_all = Utils.findRequiredViewAsType(source, R.id.tv_load_production_all, "field 'tv_load_production_all'", TextView.class);
    target.tv_load_video = Utils.findRequiredViewAsType(source, R.id.tv_load_video, "field 'tv_load_video'", TextView.class);
    // Only the click matters for this row, so the view is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.ll_group_end_time, "method 'groupEndTime'");
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_service, "method 'selectServer'");
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectServer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupGoodsEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching a released activity.
    this.target = null;

    target.et_group_money_1 = null;
    target.et_group_money_2 = null;
    target.et_group_number = null;
    target.tv_group_number = null;
    target.et_group_member_number = null;
    target.switch_pre_sale = null;
    target.tv_service = null;
    target.tv_group_end_time = null;
    target.tv_pre_sale_time = null;
    target.ll_pre_sale_time = null;
    target.tv_load_production_detail = null;
    target.tv_load_video_top = null;
    target.tv_load_production_all = null;
    target.tv_load_video = null;

    // Detaching the listeners stops these rows from calling into the activity after unbind.
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
  }
}
