/*
 * Binds the views of a New_mineFragment layout into the fragment's fields and routes taps on them
 * to the fragment's handlers, then undoes all of it in unbind. The constructor looks up each
 * required view under the given source view, casts it to the declared type and stores it on the
 * target. Clickable views also get a DebouncingOnClickListener that forwards to onViewClicked,
 * getPrice or toCard. Each of the 20 views that gets a listener is also kept in a private field of
 * this binding, so unbind can detach the listener after the fragment's own fields are cleared.
 * unbind works once per binding; a second call throws IllegalStateException.
 */
package com.brirator.pzhiboplay.fragment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class New_mineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled and whose handlers are called. unbind sets it to null, which
   * is how it detects a repeated call.
   */
  private New_mineFragment target;

  /**
   * Each of these View fields holds one view that received a click listener in the constructor. It
   * exists only so unbind can remove that listener. For renzheng, rl_address_manager, rl_getPrice
   * and my_card it is the only reference kept, because the target has no field for them.
   */
  private View view2131297364;

  private View view2131297854;

  private View view2131296624;

  private View view2131297371;

  private View view2131297071;

  private View view2131297048;

  private View view2131296257;

  private View view2131296614;

  private View view2131296579;

  private View view2131297173;

  private View view2131297148;

  private View view2131296852;

  private View view2131297046;

  private View view2131296663;

  private View view2131296370;

  private View view2131297045;

  private View view2131297216;

  private View view2131297234;

  private View view2131297261;

  private View view2131297064;

  /**
   * Must run on the UI thread. If any required id is absent from source, or a view has a different
   * type than its field, the lookup throws. The quoted description string names the field or
   * method in that error, and the fields bound before the failing one stay set.
   */
  @UiThread
  public New_mineFragment_ViewBinding(final New_mineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views that
    // only need a field and no listener.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.my_shop = Utils.findRequiredViewAsType(source, R.id.my_shop, "field 'my_shop'", TextView.class);
    // A single local is reused for every clickable lookup. Each result is copied into its own
    // private field before the next lookup overwrites it, or unbind could not reach the earlier
    // views.
    View view;
    // Views that need both a field and a listener are first found as a plain View. That same
    // object is then cast into the typed field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.set, "field 'set' and method 'onViewClicked'");
    target.set = Utils.castView(view, R.id.set, "field 'set'", ImageView.class);
    view2131297364 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so that the single onViewClicked handler can tell
        // which of the many views was tapped.
        target.onViewClicked(p0);
      }
    });
    // view_top is stored as a plain View with no cast, so any view type in the layout satisfies
    // it; ll_bottom below works the same way.
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.wddp, "field 'wddp' and method 'onViewClicked'");
    target.wddp = Utils.castView(view, R.id.wddp, "field 'wddp'", RelativeLayout.class);
    view2131297854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_collect, "field 'goodsCollect' and method 'onViewClicked'");
    target.goodsCollect = Utils.castView(view, R.id.goods_collect, "field 'goodsCollect'", LinearLayout.class);
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_look, "field 'shopLook' and method 'onViewClicked'");
    target.shopLook = Utils.castView(view, R.id.shop_look, "field 'shopLook'", LinearLayout.class);
    view2131297371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_zuji, "field 'myZuji' and method 'onViewClicked'");
    target.myZuji = Utils.castView(view, R.id.my_zuji, "field 'myZuji'", LinearLayout.class);
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_src, "field 'mineSrc' and method 'onViewClicked'");
    target.mineSrc = Utils.castView(view, R.id.mine_src, "field 'mineSrc'", ImageView.class);
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.All_dingdan, "field 'AllDingdan' and method 'onViewClicked'");
    target.AllDingdan = Utils.castView(view, R.id.All_dingdan, "field 'AllDingdan'", TextView.class);
    view2131296257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fukuan, "field 'fukuan' and method 'onViewClicked'");
    target.fukuan = Utils.castView(view, R.id.fukuan, "field 'fukuan'", LinearLayout.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fahuo, "field 'fahuo' and method 'onViewClicked'");
    target.fahuo = Utils.castView(view, R.id.fahuo, "field 'fahuo'", LinearLayout.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.queren, "field 'queren' and method 'onViewClicked'");
    target.queren = Utils.castView(view, R.id.queren, "field 'queren'", LinearLayout.class);
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingjia, "field 'pingjia' and method 'onViewClicked'");
    target.pingjia = Utils.castView(view, R.id.pingjia, "field 'pingjia'", LinearLayout.class);
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen, "field 'jifen' and method 'onViewClicked'");
    target.jifen = Utils.castView(view, R.id.jifen, "field 'jifen'", LinearLayout.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_money, "field 'mineMoney' and method 'onViewClicked'");
    target.mineMoney = Utils.castView(view, R.id.mine_money, "field 'mineMoney'", LinearLayout.class);
    view2131297046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_help, "field 'iconHelp' and method 'onViewClicked'");
    target.iconHelp = Utils.castView(view, R.id.icon_help, "field 'iconHelp'", ImageView.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bangzhu, "field 'bangzhu' and method 'onViewClicked'");
    target.bangzhu = Utils.castView(view, R.id.bangzhu, "field 'bangzhu'", RelativeLayout.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iconService is only looked up. Unlike icon_help, it gets no click listener.
    target.iconService = Utils.findRequiredViewAsType(source, R.id.icon_service, "field 'iconService'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_kefu, "field 'mineKefu' and method 'onViewClicked'");
    target.mineKefu = Utils.castView(view, R.id.mine_kefu, "field 'mineKefu'", RelativeLayout.class);
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mine_name = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mine_name'", TextView.class);
    // myjifen comes from R.id.my_jifen, while the clickable jifen field above comes from
    // R.id.jifen; they are two different views.
    target.myjifen = Utils.findRequiredViewAsType(source, R.id.my_jifen, "field 'myjifen'", TextView.class);
    // The field mine_money is bound to R.id.my_money as a TextView. The similarly named mineMoney
    // field is the clickable LinearLayout from R.id.mine_money.
    target.mine_money = Utils.findRequiredViewAsType(source, R.id.my_money, "field 'mine_money'", TextView.class);
    target.mine_collect = Utils.findRequiredViewAsType(source, R.id.mine_collect, "field 'mine_collect'", TextView.class);
    // The field spelled mine_foces is bound to R.id.mine_focus.
    target.mine_foces = Utils.findRequiredViewAsType(source, R.id.mine_focus, "field 'mine_foces'", TextView.class);
    target.mine_track = Utils.findRequiredViewAsType(source, R.id.mine_track, "field 'mine_track'", TextView.class);
    target.mine_audit = Utils.findRequiredViewAsType(source, R.id.mine_audit, "field 'mine_audit'", TextView.class);
    target.tv_wait_pay_count = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_count, "field 'tv_wait_pay_count'", TextView.class);
    target.tv_delivered_count = Utils.findRequiredViewAsType(source, R.id.tv_delivered_count, "field 'tv_delivered_count'", TextView.class);
    target.tv_confirm_count = Utils.findRequiredViewAsType(source, R.id.tv_confirm_count, "field 'tv_confirm_count'", TextView.class);
    target.tv_evaluate_count = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_count, "field 'tv_evaluate_count'", TextView.class);
    target.tv_card_number = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tv_card_number'", TextView.class);
    target.tv_special_number = Utils.findRequiredViewAsType(source, R.id.tv_special_number, "field 'tv_special_number'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    // renzheng has no field on the target. It is looked up only to attach a listener, so its
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.renzheng, "method 'onViewClicked'");
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_manager, "method 'onViewClicked'");
    view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // getPrice takes no argument, so the tapped view is dropped here. The same applies to toCard
    // below.
    view = Utils.findRequiredView(source, R.id.rl_getPrice, "method 'getPrice'");
    view2131297261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_card, "method 'toCard'");
    view2131297064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared. Clearing it first keeps a
    // second call from passing the null check, while the local is still used to clear the
    // fragment's fields.
    New_mineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references into the view hierarchy. Any later
    // access to them from the fragment gets null.
    target.smartRefreshLayout = null;
    target.my_shop = null;
    target.set = null;
    target.view_top = null;
    target.scroll_view = null;
    target.wddp = null;
    target.goodsCollect = null;
    target.shopLook = null;
    target.myZuji = null;
    target.mineSrc = null;
    target.AllDingdan = null;
    target.fukuan = null;
    target.fahuo = null;
    target.queren = null;
    target.pingjia = null;
    target.jifen = null;
    target.mineMoney = null;
    target.iconHelp = null;
    target.bangzhu = null;
    target.iconService = null;
    target.mineKefu = null;
    target.mine_name = null;
    target.myjifen = null;
    target.mine_money = null;
    target.mine_collect = null;
    target.mine_foces = null;
    target.mine_track = null;
    target.mine_audit = null;
    target.tv_wait_pay_count = null;
    target.tv_delivered_count = null;
    target.tv_confirm_count = null;
    target.tv_evaluate_count = null;
    target.tv_card_number = null;
    target.tv_special_number = null;
    target.iv_arrow = null;
    target.ll_bottom = null;

    // Each listener is removed before its field is nulled. The listeners hold the target, so
    // removing them stops taps from reaching a fragment that has been unbound.
    view2131297364.setOnClickListener(null);
    view2131297364 = null;
    view2131297854.setOnClickListener(null);
    view2131297854 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131297371.setOnClickListener(null);
    view2131297371 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131296257.setOnClickListener(null);
    view2131296257 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
  }
}
