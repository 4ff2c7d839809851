/*
 * Connects the three view fields of the shop row holder (a check box, a name label and a nested
 * XRecyclerView) to child views of the row, and clears them on unbind. Each lookup fails
 * immediately if its id is missing or of another type, and a second unbind throws
 * IllegalStateException because the stored target is already null.
 */
package com.brirator.pzhiboplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;

public class Goods_trolley_Fragment$Trolley_Adapter$Trolley_Holder_ViewBinding implements Unbinder {
    private Goods_trolley_Fragment.Trolley_Adapter.Trolley_Holder target;

    @UiThread
    public Goods_trolley_Fragment$Trolley_Adapter$Trolley_Holder_ViewBinding(Goods_trolley_Fragment.Trolley_Adapter.Trolley_Holder target, View source) {
        this.target = target;

        target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Goods_trolley_Fragment.Trolley_Adapter.Trolley_Holder target = this.target;
        // Guards against double unbinding; the target reference is the binding's only state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkbox2 = null;
        target.name = null;
        target.recyclerview = null;
    }
}
