/*
 * Connects the fourteen view fields of the order row holder to the child views of a row view, and
 * disconnects them again. The constructor looks up each id in source and casts it to the field's
 * widget type, failing at once if a view is absent or of another type, so the row layout must
 * contain all fourteen ids. unbind clears the stored target before nulling the fields, so only the
 * first call succeeds and any later call throws IllegalStateException.
 */
package com.brirator.pzhiboplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class Goods_trolley_Fragment$Order_Adapter$Order_Holder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it is null after unbind, which is how a repeated unbind is detected.
     */
    private Goods_trolley_Fragment.Order_Adapter.Order_Holder target;

    @UiThread
    public Goods_trolley_Fragment$Order_Adapter$Order_Holder_ViewBinding(Goods_trolley_Fragment.Order_Adapter.Order_Holder target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is missing or has the
        // wrong type.
        target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
        target.mLlDelete = Utils.findRequiredViewAsType(source, R.id.mLlDelete, "field 'mLlDelete'", LinearLayout.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.ones = Utils.findRequiredViewAsType(source, R.id.ones, "field 'ones'", ImageView.class);
        target.twos = Utils.findRequiredViewAsType(source, R.id.twos, "field 'twos'", TextView.class);
        target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
        target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", TextView.class);
        target.jian = Utils.findRequiredViewAsType(source, R.id.jian, "field 'jian'", ImageView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.jia = Utils.findRequiredViewAsType(source, R.id.jia, "field 'jia'", ImageView.class);
        target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", LinearLayout.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Goods_trolley_Fragment.Order_Adapter.Order_Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding is marked spent, while the holder stays
        // reachable through the local variable for the nulling below.
        this.target = null;

        target.del = null;
        target.mLlDelete = null;
        target.checkbox = null;
        target.face = null;
        target.name = null;
        target.ones = null;
        target.twos = null;
        target.des = null;
        target.one = null;
        target.jian = null;
        target.num = null;
        target.jia = null;
        target.two = null;
        target.price = null;
    }
}
