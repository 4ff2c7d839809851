/*
 * Binds the group-goods manager's back icon, title text, add button, tab bar and pager into the
 * activity's fields. Taps on the back icon and on the add button both go to the activity's single
 * onViewClicked method. Both clickable views are also kept here so that unbind can remove their
 * listeners after nulling the activity's fields.
 */
package bom.hzxmkuar.pzhiboplay.activity.goodsManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class GroupGoodsManagerActivity_ViewBinding implements Unbinder {
  private GroupGoodsManagerActivity target;

  /**
   * Back icon, kept so unbind can remove its click listener.
   */
  private View view2131296660;

  /**
   * Add button, kept so unbind can remove its click listener.
   */
  private View view2131296340;

  @UiThread
  public GroupGoodsManagerActivity_ViewBinding(GroupGoodsManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupGoodsManagerActivity_ViewBinding(GroupGoodsManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is stored, and fails with the
    // field name otherwise.
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.gmText = Utils.findRequiredViewAsType(source, R.id.gm_text, "field 'gmText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_shop, "field 'addShop' and method 'onViewClicked'");
    target.addShop = Utils.castView(view, R.id.add_shop, "field 'addShop'", TextView.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsManageTab = Utils.findRequiredViewAsType(source, R.id.goods_manage_tab, "field 'goodsManageTab'", TabLayout.class);
    target.goodsManageVp = Utils.findRequiredViewAsType(source, R.id.goods_manage_vp, "field 'goodsManageVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupGoodsManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw rather than act on a released activity.
    this.target = null;

    target.iconBack = null;
    target.gmText = null;
    target.addShop = null;
    target.goodsManageTab = null;
    target.goodsManageVp = null;

    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
