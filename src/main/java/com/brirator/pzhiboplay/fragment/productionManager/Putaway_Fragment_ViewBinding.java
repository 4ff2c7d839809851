/*
 * Binds the views of a Putaway_Fragment's layout to the fragment's fields with Butter Knife, and
 * sends clicks from five of them to the fragment's single onViewClicked method. The constructor
 * looks up each required view in the source view and casts it to the field's type. Each clickable
 * view is also kept in a private field so that unbind can later detach its listener. unbind undoes
 * the whole binding and may run only once per instance.
 */
package com.brirator.pzhiboplay.fragment.productionManager;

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

public class Putaway_Fragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; a null here marks the bindings as already cleared.
     */
    private Putaway_Fragment target;

    /**
     * Only views that get a click listener are kept here, so unbind can remove that listener;
     * putawayRv and checkboxs get none and are not kept.
     */
    private View view7f09010c;
    private View view7f0900be;
    private View view7f09015d;
    private View view7f090138;
    private View view7f09042a;

    @UiThread
    public Putaway_Fragment_ViewBinding(final Putaway_Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the source layout, so every bound view
        // must exist in the inflated layout.
        target.putawayRv = Utils.findRequiredViewAsType(source, R.id.putaway_rv, "field 'putawayRv'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.all_manage, "field 'allManage' and method 'onViewClicked'");
        target.allManage = Utils.castView(view, R.id.all_manage, "field 'allManage'", Button.class);
        view7f09010c = view;
        // All five listeners call the same onViewClicked with the clicked view, so that method
        // must tell the views apart by the view it receives, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // checkboxs is bound with no listener; clicks are wired only on the checkbox layout that
        // follows.
        target.checkboxs = Utils.findRequiredViewAsType(source, R.id.checkboxs, "field 'checkboxs'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
        target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", LinearLayout.class);
        view7f09015d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_shelves, "field 'allShelves' and method 'onViewClicked'");
        target.allShelves = Utils.castView(view, R.id.all_shelves, "field 'allShelves'", TextView.class);
        view7f09042a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goodsmanmage_delete, "field 'goodsmanmageDelete' and method 'onViewClicked'");
        target.goodsmanmageDelete = Utils.castView(view, R.id.goodsmanmage_delete, "field 'goodsmanmageDelete'", TextView.class);
        view7f0900be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_manager, "field 'selectManager' and method 'onViewClicked'");
        target.selectManager = Utils.castView(view, R.id.select_manager, "field 'selectManager'", RelativeLayout.class);
        view7f090138 = view;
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
        Putaway_Fragment target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fragment fields, so the binding no longer points at the
        // fragment once unbind has run.
        this.target = null;

        // Nulling the fragment's fields stops it from holding views after its view hierarchy is
        // gone.
        target.putawayRv = null;
        target.allManage = null;
        target.checkboxs = null;
        target.checkbox = null;
        target.allShelves = null;
        target.goodsmanmageDelete = null;
        target.selectManager = null;

        // Each listener captures target, so removing it from the view drops that reference as
        // well.
        view7f09010c.setOnClickListener(null);
        view7f09010c = null;
        view7f09015d.setOnClickListener(null);
        view7f09015d = null;
        view7f09042a.setOnClickListener(null);
        view7f09042a = null;
        view7f0900be.setOnClickListener(null);
        view7f0900be = null;
        view7f090138.setOnClickListener(null);
        view7f090138 = null;
    }
}
