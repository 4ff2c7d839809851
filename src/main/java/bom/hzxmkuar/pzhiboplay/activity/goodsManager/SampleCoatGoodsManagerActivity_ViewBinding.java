/*
 * Binds SampleCoatGoodsManagerActivity's five view fields to its layout and sends clicks on
 * icon_back and add_shop to onViewClicked, which tells them apart by view id. The two clickable
 * views are kept in fields so unbind can detach their listeners. unbind also sets every field to
 * null and may run only once.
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

public class SampleCoatGoodsManagerActivity_ViewBinding implements Unbinder {
  private SampleCoatGoodsManagerActivity target;

  private View view2131296660;

  private View view2131296340;

  @UiThread
  public SampleCoatGoodsManagerActivity_ViewBinding(SampleCoatGoodsManagerActivity target) {
    // Looks every view up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SampleCoatGoodsManagerActivity_ViewBinding(final SampleCoatGoodsManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is not in the layout; castView then checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    view2131296660 = view;
    // Passes the clicked view on so onViewClicked can switch on its id. The debouncing listener
    // drops clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Both lookups are required and typed, so a missing tab layout or pager fails here and not
    // later.
    target.goodsManageTab = Utils.findRequiredViewAsType(source, R.id.goods_manage_tab, "field 'goodsManageTab'", TabLayout.class);
    target.goodsManageVp = Utils.findRequiredViewAsType(source, R.id.goods_manage_vp, "field 'goodsManageVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleCoatGoodsManagerActivity target = this.target;
    // Repeat calls throw, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconBack = null;
    target.gmText = null;
    target.addShop = null;
    target.goodsManageTab = null;
    target.goodsManageVp = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
