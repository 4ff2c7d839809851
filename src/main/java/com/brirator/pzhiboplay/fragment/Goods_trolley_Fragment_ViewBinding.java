/*
 * Wires Goods_trolley_Fragment's eight view fields to the views of its layout and routes clicks on
 * icon_back, msg and pay to the fragment's onViewClicked. Plain fields use one typed lookup;
 * clickable ones are found, cast, stored in a private field and given a DebouncingOnClickListener.
 * unbind nulls the fragment's fields, then detaches each stored listener, and throws if called a
 * second time.
 */
package com.brirator.pzhiboplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;

public class Goods_trolley_Fragment_ViewBinding implements Unbinder {
    private Goods_trolley_Fragment target;

    /**
     * Kept only so unbind can remove the listeners set on these views after the fragment's fields
     * are cleared.
     */
    private View iconBackView;
    private View msgView;
    private View payView;

    @UiThread
    public Goods_trolley_Fragment_ViewBinding(final Goods_trolley_Fragment target, View source) {
        this.target = target;

        View view;
        target.tName = Utils.findRequiredViewAsType(source, R.id.t_name, "field 'tName'", TextView.class);
        // Found untyped first because the same view both fills the field and receives the
        // listener; the message names both for the lookup error.
        view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
        target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
        iconBackView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-enables
        // itself on the main thread, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the final constructor parameter, so the listener keeps the fragment
                // reachable until unbind removes it.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.msg, "field 'msg' and method 'onViewClicked'");
        target.msg = Utils.castView(view, R.id.msg, "field 'msg'", ImageView.class);
        msgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
        target.checkboxs = Utils.findRequiredViewAsType(source, R.id.checkboxs, "field 'checkboxs'", CheckBox.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.youhui = Utils.findRequiredViewAsType(source, R.id.youhui, "field 'youhui'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
        target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
        payView = view;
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
        Goods_trolley_Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tName = null;
        target.iconBack = null;
        target.msg = null;
        target.recyclerview = null;
        target.checkboxs = null;
        target.money = null;
        target.youhui = null;
        target.pay = null;

        // Removing the listeners releases their captured fragment reference; the view references
        // are then dropped as well.
        iconBackView.setOnClickListener(null);
        iconBackView = null;
        msgView.setOnClickListener(null);
        msgView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
