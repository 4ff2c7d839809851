/*
 * Connects the shop-management activity to its layout. The constructor finds each required view
 * under the source view, casts it to the field's type, and assigns it to the target. Five of those
 * views also get a debouncing click listener that forwards to the activity's onViewClicked, and
 * the two RelativeLayouts are bound as fields only. unbind reverses every step and may be called
 * once.
 */
package com.brirator.pzhiboplay.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class Shop_Manage_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private Shop_Manage_Activity target;

  /**
   * These five references to the clickable views are kept only so that unbind can detach their
   * listeners later.
   */
  private View view2131297076;

  private View view2131297374;

  private View view2131297067;

  private View view2131297068;

  private View view2131297075;

  @UiThread
  public Shop_Manage_Activity_ViewBinding(Shop_Manage_Activity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Shop_Manage_Activity_ViewBinding(final Shop_Manage_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message that names the field and the method if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.myshop_src, "field 'myshopSrc' and method 'onViewClicked'");
    target.myshopSrc = Utils.castView(view, R.id.myshop_src, "field 'myshopSrc'", ImageView.class);
    view2131297076 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked, which keeps
    // one burst of taps from, for example, starting two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_show, "field 'shopShow' and method 'onViewClicked'");
    target.shopShow = Utils.castView(view, R.id.shop_show, "field 'shopShow'", ImageView.class);
    view2131297374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_name, "field 'myName' and method 'onViewClicked'");
    target.myName = Utils.castView(view, R.id.my_name, "field 'myName'", EditText.class);
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no listener, so it never reaches onViewClicked.
    target.myshopName = Utils.findRequiredViewAsType(source, R.id.myshop_name, "field 'myshopName'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.my_phone, "field 'myPhone' and method 'onViewClicked'");
    target.myPhone = Utils.castView(view, R.id.my_phone, "field 'myPhone'", EditText.class);
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myshopPhone = Utils.findRequiredViewAsType(source, R.id.myshop_phone, "field 'myshopPhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.myshop_save, "field 'myshopSave' and method 'onViewClicked'");
    target.myshopSave = Utils.castView(view, R.id.myshop_save, "field 'myshopSave'", Button.class);
    view2131297075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Shop_Manage_Activity target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myshopSrc = null;
    target.shopShow = null;
    target.myName = null;
    target.myshopName = null;
    target.myPhone = null;
    target.myshopPhone = null;
    target.myshopSave = null;

    // Detaching each listener breaks the view-to-activity link that the listener closures hold.
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131297374.setOnClickListener(null);
    view2131297374 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
    view2131297075.setOnClickListener(null);
    view2131297075 = null;
  }
}
