/*
 * Binds PayManagerActivity's refresh layout and recycler view from its view tree and sends clicks
 * on tv_add to addNew, keeping that clicked view in a field. unbind nulls the two view fields and
 * removes the click listener. It throws if it is called again after the target has been cleared.
 */
package bom.brirator.pzhiboplay.activity.person.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PayManagerActivity_ViewBinding implements Unbinder {
  private PayManagerActivity target;

  private View view2131297513;

  @UiThread
  public PayManagerActivity_ViewBinding(PayManagerActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayManagerActivity_ViewBinding(final PayManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is not of the
    // given class.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.example.live.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'addNew'");
    view2131297513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addNew();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayManagerActivity target = this.target;
    // A second unbind stops here, since the target and the view field were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;

    // Removing the listener drops its captured reference to the activity.
    view2131297513.setOnClickListener(null);
    view2131297513 = null;
  }
}
