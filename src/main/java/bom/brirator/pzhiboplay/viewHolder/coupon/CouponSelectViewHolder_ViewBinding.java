/*
 * Assigns the coupon holder's single RadioButton from the item view on construction and clears it
 * on unbind, which throws if it is called a second time.
 */
package bom.brirator.pzhiboplay.viewHolder.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class CouponSelectViewHolder_ViewBinding implements Unbinder {
    private CouponSelectViewHolder target;

    @UiThread
    public CouponSelectViewHolder_ViewBinding(CouponSelectViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception that names the field when the id is missing
        // or the view is not a RadioButton.
        target.rb_coupon = Utils.findRequiredViewAsType(source, R.id.rb_coupon, "field 'rb_coupon'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponSelectViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rb_coupon = null;
    }
}
