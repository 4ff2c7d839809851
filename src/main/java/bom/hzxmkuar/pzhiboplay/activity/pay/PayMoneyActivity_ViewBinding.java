/*
 * Connects PayMoneyActivity's fields to views in its layout and routes clicks on the bg_ok view to
 * ok(); unbind undoes both.
 */
package bom.hzxmkuar.pzhiboplay.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class PayMoneyActivity_ViewBinding implements Unbinder {
    private PayMoneyActivity target;

    private View view2131296381;

    @UiThread
    public PayMoneyActivity_ViewBinding(PayMoneyActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayMoneyActivity_ViewBinding(final PayMoneyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, so a layout that drops one of these ids fails at bind time.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.rb_zfb = Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'rb_zfb'", RadioButton.class);
        target.tv_money = Utils.findRequiredViewAsType(source, com.example.live.R.id.tv_money, "field 'tv_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bg_ok, "method 'ok'");
        view2131296381 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, which limits double-submitting a payment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ok();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayMoneyActivity target = this.target;
        // A second unbind throws. Otherwise the target, its fields and the click listener are all
        // cleared, so no view keeps the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroup = null;
        target.rb_zfb = null;
        target.tv_money = null;

        view2131296381.setOnClickListener(null);
        view2131296381 = null;
    }
}
