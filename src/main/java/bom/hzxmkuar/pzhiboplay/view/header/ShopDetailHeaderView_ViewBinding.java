/*
 * Binds ShopDetailHeaderView's child views to its fields and attaches six debounced click
 * handlers, which call head, like, location, index, news and hot. Each clickable view is found
 * once, cast into its field, and also saved in view1 to view6 so unbind can detach its listener.
 * unbind clears every field and listener and may run only once per binding.
 */
package bom.hzxmkuar.pzhiboplay.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class ShopDetailHeaderView_ViewBinding implements Unbinder {
  private ShopDetailHeaderView target;

  private View view1;

  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;

  @UiThread
  public ShopDetailHeaderView_ViewBinding(ShopDetailHeaderView target) {
    // Uses the header as its own source, so every id is looked up among the header's inflated
    // children.
    this(target, target);
  }

  @UiThread
  public ShopDetailHeaderView_ViewBinding(final ShopDetailHeaderView target, View source) {
    this.target = target;

    View view;
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    // For views that are both fields and click targets, findRequiredView followed by castView
    // reuses one lookup. castView throws if the found view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'head'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view1 = view;
    // The listener calls the target's method only at click time, and debouncing drops rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.head();
      }
    });
    target.tv_shopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tv_like' and method 'like'");
    target.tv_like = Utils.castView(view, R.id.tv_like, "field 'tv_like'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    target.tv_shopAddressName = Utils.findRequiredViewAsType(source, R.id.tv_shopAddressName, "field 'tv_shopAddressName'", TextView.class);
    // A click on tv_shopAddress runs location(), which builds the geocoding request from this
    // view's current text.
    view = Utils.findRequiredView(source, R.id.tv_shopAddress, "field 'tv_shopAddress' and method 'location'");
    target.tv_shopAddress = Utils.castView(view, R.id.tv_shopAddress, "field 'tv_shopAddress'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
    target.tv_shopOpen_time = Utils.findRequiredViewAsType(source, R.id.tv_shopOpen_time, "field 'tv_shopOpen_time'", TextView.class);
    target.tv_soldOut_number = Utils.findRequiredViewAsType(source, R.id.tv_soldOut_number, "field 'tv_soldOut_number'", TextView.class);
    target.tv_update_number = Utils.findRequiredViewAsType(source, R.id.tv_update_number, "field 'tv_update_number'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    // The three tab views map to index, news and hot, which select tabs 0, 1 and 2.
    view = Utils.findRequiredView(source, R.id.tv_index, "field 'tv_index' and method 'index'");
    target.tv_index = Utils.castView(view, R.id.tv_index, "field 'tv_index'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.index();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news, "field 'tv_news' and method 'news'");
    target.tv_news = Utils.castView(view, R.id.tv_news, "field 'tv_news'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.news();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tv_hot' and method 'hot'");
    target.tv_hot = Utils.castView(view, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hot();
      }
    });
    // The indicator images are bound last. They have no click handlers, so no view is saved for
    // them.
    target.ima_index = Utils.findRequiredViewAsType(source, R.id.ima_index, "field 'ima_index'", ImageView.class);
    target.ima_news = Utils.findRequiredViewAsType(source, R.id.ima_news, "field 'ima_news'", ImageView.class);
    target.ima_hot = Utils.findRequiredViewAsType(source, R.id.ima_hot, "field 'ima_hot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailHeaderView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top = null;
    target.iv_head = null;
    target.tv_shopName = null;
    target.tv_like = null;
    target.tv_shopAddressName = null;
    target.tv_shopAddress = null;
    target.tv_shopOpen_time = null;
    target.tv_soldOut_number = null;
    target.tv_update_number = null;
    target.tv_notice = null;
    target.tv_index = null;
    target.tv_news = null;
    target.tv_hot = null;
    target.ima_index = null;
    target.ima_news = null;
    target.ima_hot = null;

    // Listeners are removed through the saved views, because the target fields were nulled just
    // above.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
  }
}
