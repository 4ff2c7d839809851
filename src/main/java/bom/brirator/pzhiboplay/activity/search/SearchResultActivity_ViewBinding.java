/*
 * Connects SearchResultActivity's annotated fields to views looked up by id in the layout, and
 * routes clicks on the search box and the back icon to backSearch and back. The one-argument
 * constructor uses the activity's decor view as the lookup root. unbind nulls the fields and
 * detaches both listeners; a second call throws.
 */
package bom.brirator.pzhiboplay.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * Kept so unbind can detach the click listener from the search box.
   */
  private View etSearchView;

  private View backView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The search box is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'backSearch'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", TextView.class);
    etSearchView = view;
    // Butterknife's DebouncingOnClickListener ignores rapid repeat clicks, so backSearch does not
    // run twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backSearch();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.example.live.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A null target means unbind already ran; this is the check that makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.et_search = null;
    target.recyclerView = null;
    target.radioGroup = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
