/*
 * Connects ShopOperatorActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's field, and attaches a debouncing click listener that calls the
 * matching handler. Clicked views are also kept in this object's own fields, so unbind can detach
 * their listeners. unbind clears the activity fields and every listener. It can run only once per
 * binding: a second call finds target null and throws.
 */
package bom.brirator.pzhiboplay.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopOperatorActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null in unbind, which also marks the binding as cleared.
   */
  private ShopOperatorActivity target;

  /**
   * This and each view field below hold one clicked view, kept only so unbind can remove its
   * listener.
   */
  private View view2131296799;

  private View view2131296660;

  private View view2131296953;

  private View view2131296976;

  private View view2131296912;

  private View view2131296911;

  private View view2131296939;

  private View view2131296988;

  private View view2131296936;

  private View view2131296948;

  private View view2131296955;

  private View view2131296956;

  private View view2131296954;

  private View view2131296925;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole window.
   */
  @UiThread
  public ShopOperatorActivity_ViewBinding(ShopOperatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOperatorActivity_ViewBinding(final ShopOperatorActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at bind time; the quoted text names the
    // field in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_back_time = Utils.findRequiredViewAsType(source, R.id.tv_back_time, "field 'tv_back_time'", TextView.class);
    View view;
    // iv_pic is both a field and a click target. It is looked up once, cast for the field, kept
    // for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'iv_pic' and method 'showPic'");
    target.iv_pic = Utils.castView(view, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    view2131296799 = view;
    // Butter Knife's debouncing listener drops further clicks until the main loop has passed, so a
    // double tap runs showPic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPic();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_shop_type = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tv_shop_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'back'");
    target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Bound only as a field; it has no click handler.
    target.ll_free = Utils.findRequiredView(source, R.id.ll_free, "field 'll_free'");
    view = Utils.findRequiredView(source, R.id.ll_mvp_renew, "field 'll_mvp_renew' and method 'mupRenew'");
    target.ll_mvp_renew = view;
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mupRenew();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sample_clothes, "field 'll_sample_clothes' and method 'sampleClothes'");
    target.ll_sample_clothes = view;
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sampleClothes();
      }
    });
    target.tv_order_count = Utils.findRequiredView(source, R.id.tv_order_count, "field 'tv_order_count'");
    target.tv_message_count = Utils.findRequiredView(source, R.id.tv_message_count, "field 'tv_message_count'");
    // Both announcement views get their own listener, and each calls the same announcementManager.
    view = Utils.findRequiredView(source, R.id.ll_announcement_manager2, "field 'll_announcement_manager2' and method 'announcementManager'");
    target.ll_announcement_manager2 = view;
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.announcementManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_announcement_manager1, "field 'll_announcement_manager1' and method 'announcementManager'");
    target.ll_announcement_manager1 = view;
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.announcementManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_goods, "field 'll_group_goods' and method 'groupGoodsManager'");
    target.ll_group_goods = view;
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupGoodsManager();
      }
    });
    // Views that carry only a handler are stored here and not on the activity.
    view = Utils.findRequiredView(source, R.id.ll_shop_manager, "method 'shopManager'");
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_manager, "method 'goodsManager'");
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goodsManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live_manager, "method 'liveManager'");
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order, "method 'myOrder'");
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_wallet, "method 'myWallet'");
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_message, "method 'myMessage'");
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_service_news, "method 'customerServiceNews'");
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerServiceNews();
      }
    });
  }

  /**
   * Clears the activity's view fields first, then removes each held listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopOperatorActivity target = this.target;
    // Rejects a second unbind so the cleared state is never processed twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.tv_back_time = null;
    target.iv_pic = null;
    target.tv_name = null;
    target.tv_shop_type = null;
    target.icon_back = null;
    target.ll_free = null;
    target.ll_mvp_renew = null;
    target.ll_sample_clothes = null;
    target.tv_order_count = null;
    target.tv_message_count = null;
    target.ll_announcement_manager2 = null;
    target.ll_announcement_manager1 = null;
    target.ll_group_goods = null;

    // Removing the listeners drops their references to the activity along with the views.
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
  }
}
