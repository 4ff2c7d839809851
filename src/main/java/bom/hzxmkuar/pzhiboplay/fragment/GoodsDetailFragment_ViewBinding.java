/*
 * Connects a GoodsDetailFragment to its layout. The constructor looks up required views inside
 * source, stores them in the fragment's fields and attaches click listeners that call the
 * fragment's handler methods. Every view that gets a listener is also kept in this object so
 * unbind can detach it. unbind is meant to run once: afterwards the fragment's view fields are
 * null, and a second call throws.
 */
package bom.hzxmkuar.pzhiboplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsDetailFragment_ViewBinding implements Unbinder {
  private GoodsDetailFragment target;

  /**
   * These are kept so unbind can remove the listeners. tv_shop, tv_kefu and tv_buyCar have no
   * field on the fragment and are reachable only here.
   */
  private View backView;
  private View carView;
  private View shareView;
  private View shopView;
  private View kefuView;
  private View buyCarView;

  /**
   * Must run on the main thread. A listed id missing from source makes the lookup fail with an
   * exception instead of leaving a null field.
   */
  @UiThread
  public GoodsDetailFragment_ViewBinding(final GoodsDetailFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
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
    // Only a listener is attached; this view is not stored on the fragment.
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
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_buyCar, "method 'buyCar'");
    buyCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailFragment target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so they are not used after the layout is released.
    target.recyclerView = null;
    target.smartRefreshLayout = null;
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
    buyCarView.setOnClickListener(null);
    buyCarView = null;
  }
}
