/*
 * Connects a GoodsGroupDetailFragment to its layout. The constructor looks up required views
 * inside source, fills the fragment's fields, including the single and group price texts, and
 * attaches debounced click listeners that call the fragment's handlers. These handlers cover
 * navigation, sharing, shop, support, and separate single-purchase and group-purchase buttons.
 * Every view that gets a listener is also kept here so unbind can detach it. unbind is meant to
 * run once: it nulls the fragment's fields, and a second call throws.
 */
package bom.hzxmkuar.pzhiboplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsGroupDetailFragment_ViewBinding implements Unbinder {
  private GoodsGroupDetailFragment target;

  /**
   * These are kept so unbind can remove the listeners. The shop, kefu and both purchase views have
   * no field on the fragment and are reachable only here.
   */
  private View backView;
  private View carView;
  private View shareView;
  private View shopView;
  private View kefuView;
  private View buySingleView;
  private View buyGroupView;

  /**
   * Must run on the main thread. Any listed id missing from source makes the lookup throw instead
   * of leaving a null field.
   */
  @UiThread
  public GoodsGroupDetailFragment_ViewBinding(final GoodsGroupDetailFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The two price views are bound as TextView, so a layout that uses another view type for these
    // ids makes the lookup fail.
    target.tv_money_single = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_money_single, "field 'tv_money_single'", TextView.class);
    target.tv_money_group = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_money_group, "field 'tv_money_group'", TextView.class);
    target.view_top_bottom = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.view_top_bottom, "field 'view_top_bottom'");
    target.ll_bottom = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_bottom, "field 'll_bottom'");
    // One lookup serves both the iv_back field and its click handler.
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = Utils.castView(view, com.brirator.pzhiboplay.R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // A debounced listener, so a burst of taps does not call back() several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.iv_car, "field 'iv_car' and method 'toCarPanel'");
    target.iv_car = Utils.castView(view, com.brirator.pzhiboplay.R.id.iv_car, "field 'iv_car'", ImageView.class);
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCarPanel();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.iv_share, "field 'iv_share' and method 'share'");
    target.iv_share = Utils.castView(view, com.brirator.pzhiboplay.R.id.iv_share, "field 'iv_share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_shop, "method 'shop'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shop();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_kefu, "method 'kefu'");
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kefu();
      }
    });
    // The single-purchase area calls buyCar, and the group-purchase area below calls buyGroup.
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_buy_single, "method 'buyCar'");
    buySingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCar();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_buy_group, "method 'buyGroup'");
    buyGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsGroupDetailFragment target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set in the constructor so the fragment does not use them after the
    // layout is released.
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tv_money_single = null;
    target.tv_money_group = null;
    target.view_top_bottom = null;
    target.ll_bottom = null;
    target.iv_back = null;
    target.iv_car = null;
    target.iv_share = null;

    // Removing the listeners drops each view's reference back to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    carView.setOnClickListener(null);
    carView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    buySingleView.setOnClickListener(null);
    buySingleView = null;
    buyGroupView.setOnClickListener(null);
    buyGroupView = null;
  }
}
