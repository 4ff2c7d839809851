/*
 * Fills FragmentGoodsList's annotated view fields from a given root view and routes clicks on four
 * views to the fragment's handler methods. The constructor does every lookup and listener setup;
 * unbind reverses it and may run only once. The fragment's fields are usable only between these
 * two calls.
 */
package bom.hzxmkuar.pzhiboplay.fragment.goods_manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentGoodsList_ViewBinding implements Unbinder {
  private FragmentGoodsList target;

  /**
   * Each clicked view is kept so that unbind can remove its listener; this one is bt_manager_all.
   */
  private View view2131296391;

  private View view2131297362;

  private View view2131296352;

  private View view2131296632;

  /**
   * Each required lookup throws when the id is missing from source; the string names the field or
   * method for that error message.
   */
  @UiThread
  public FragmentGoodsList_ViewBinding(final FragmentGoodsList target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.example.live.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fl_end = Utils.findRequiredView(source, R.id.fl_end, "field 'fl_end'");
    view = Utils.findRequiredView(source, R.id.bt_manager_all, "field 'bt_manager_all' and method 'managerAll'");
    target.bt_manager_all = view;
    view2131296391 = view;
    // DebouncingOnClickListener ignores a click arriving right after another, so a quick double
    // tap calls managerAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.managerAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_manager, "field 'select_manager' and method 'clickSelectLayout'");
    target.select_manager = view;
    view2131297362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectLayout();
      }
    });
    target.checkbox_all = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkbox_all'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.all_shelves, "field 'all_shelves' and method 'selectUpOrDown'");
    // all_shelves is both a field and a click target, so the found view is cast to TextView for
    // the field and also kept for unbinding.
    target.all_shelves = Utils.castView(view, R.id.all_shelves, "field 'all_shelves'", TextView.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectUpOrDown();
      }
    });
    // The delete button has no field in the fragment; only its click is bound and its view kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.goodsmanmage_delete, "method 'select_delete'");
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_delete();
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches every click listener so the fragment stops
   * holding the views; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentGoodsList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.fl_end = null;
    target.bt_manager_all = null;
    target.select_manager = null;
    target.checkbox_all = null;
    target.all_shelves = null;

    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131297362.setOnClickListener(null);
    view2131297362 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
  }
}
