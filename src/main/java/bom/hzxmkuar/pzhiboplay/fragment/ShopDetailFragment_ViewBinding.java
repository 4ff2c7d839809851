/*
 * Connects ShopDetailFragment's annotated fields to views found by id in the given source view,
 * and sends clicks on four views to the fragment's back, showProductionType, showShopInfo and
 * showLiveRecord methods. The constructor does all lookups and listener wiring at once. unbind
 * reverses it by nulling the fragment's view fields and detaching each listener, and may run only
 * once per binding.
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

import com.brirator.pzhiboplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopDetailFragment_ViewBinding implements Unbinder {
  private ShopDetailFragment target;

  /**
   * Each of these fields keeps a clicked view so that unbind can remove its listener later.
   */
  private View view2131296741;

  private View view2131297702;

  private View view2131297732;

  private View view2131297638;

  @UiThread
  public ShopDetailFragment_ViewBinding(final ShopDetailFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when an id is missing from the layout or the view has a different
    // type, so layout changes must keep these ids and types.
    target.recyclerView_Index_Hot = Utils.findRequiredViewAsType(source, R.id.recyclerView_index_hot, "field 'recyclerView_Index_Hot'", RecyclerView.class);
    target.recyclerView_News = Utils.findRequiredViewAsType(source, R.id.recyclerView_news, "field 'recyclerView_News'", RecyclerView.class);
    target.smartRefreshLayout_index_hot = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_index_hot, "field 'smartRefreshLayout_index_hot'", SmartRefreshLayout.class);
    target.smartRefreshLayout_new = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_new, "field 'smartRefreshLayout_new'", SmartRefreshLayout.class);
    // iv_back is both stored in a field and given a click handler, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296741 = view;
    // The DebouncingOnClickListener ignores rapid repeated taps, so one quick double tap does not
    // open a page or go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_productionType, "method 'showProductionType'");
    view2131297702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProductionType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopInfo, "method 'showShopInfo'");
    view2131297732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShopInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_record, "method 'showLiveRecord'");
    view2131297638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLiveRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_Index_Hot = null;
    target.recyclerView_News = null;
    target.smartRefreshLayout_index_hot = null;
    target.smartRefreshLayout_new = null;
    target.iv_back = null;

    // Listeners are detached as well as fields cleared, so the views no longer call back into a
    // fragment whose view is gone.
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131297702.setOnClickListener(null);
    view2131297702 = null;
    view2131297732.setOnClickListener(null);
    view2131297732 = null;
    view2131297638.setOnClickListener(null);
    view2131297638 = null;
  }
}
