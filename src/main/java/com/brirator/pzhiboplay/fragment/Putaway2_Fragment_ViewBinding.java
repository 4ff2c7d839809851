/*
 * Binds the views of a Putaway2_Fragment from its inflated layout and releases them again. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target. Three of those views also get a debouncing click listener that forwards to
 * target.onViewClicked, and they are kept here so their listeners can be removed later. unbind
 * must run at most once, after the fragment no longer needs the views.
 */
package com.brirator.pzhiboplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;

public class Putaway2_Fragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterwards marks the binding as
   * released.
   */
  private Putaway2_Fragment target;

  /**
   * Held only so unbind can detach the click listener from the same view instance it was set on.
   */
  private View allManageClickable;
  private View goodsDeleteClickable;
  private View allShelvesClickable;

  @UiThread
  public Putaway2_Fragment_ViewBinding(final Putaway2_Fragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field if source lacks the id,
    // so the layout must contain every bound id.
    target.putawayRv = Utils.findRequiredViewAsType(source, R.id.putaway_rv, "field 'putawayRv'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.all_manage, "field 'allManage' and method 'onViewClicked'");
    target.allManage = Utils.castView(view, R.id.all_manage, "field 'allManage'", Button.class);
    allManageClickable = view;
    // All three clickable views share target.onViewClicked, which must tell them apart by the
    // clicked view's id; the debouncing wrapper drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.checkboxs = Utils.findRequiredViewAsType(source, R.id.checkboxs, "field 'checkboxs'", CheckBox.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goodsmanmage_delete, "field 'goodsmanmageDelete' and method 'onViewClicked'");
    target.goodsmanmageDelete = Utils.castView(view, R.id.goodsmanmage_delete, "field 'goodsmanmageDelete'", TextView.class);
    goodsDeleteClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.selectManager = Utils.findRequiredViewAsType(source, R.id.select_manager, "field 'selectManager'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.all_shelves, "field 'all_shelves' and method 'onViewClicked'");
    target.all_shelves = Utils.castView(view, R.id.all_shelves, "field 'all_shelves'", TextView.class);
    allShelvesClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Putaway2_Fragment target = this.target;
    // A second unbind call reaches here with a null target and throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.putawayRv = null;
    target.allManage = null;
    target.checkboxs = null;
    target.checkbox = null;
    target.goodsmanmageDelete = null;
    target.selectManager = null;
    target.all_shelves = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    allManageClickable.setOnClickListener(null);
    allManageClickable = null;
    goodsDeleteClickable.setOnClickListener(null);
    goodsDeleteClickable = null;
    allShelvesClickable.setOnClickListener(null);
    allShelvesClickable = null;
  }
}
