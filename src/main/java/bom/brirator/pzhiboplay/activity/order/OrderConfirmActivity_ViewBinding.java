/*
 * Connects OrderConfirmActivity's views and pay button. The constructor finds each required view
 * by id, assigns it to the activity's fields and routes tv_pay clicks through a debouncing
 * listener to pay(). unbind reverses this.
 */
package bom.brirator.pzhiboplay.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private OrderConfirmActivity target;

    /**
     * Kept so that unbind can detach the pay click listener.
     */
    private View view2131297682;

    @UiThread
    public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the id is missing or the view has another type, and names
        // the field in its message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_discount_money = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_discount_money, "field 'tv_discount_money'", TextView.class);
        view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_pay, "method 'pay'");
        view2131297682 = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double
        // tap calls pay() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderConfirmActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ll_bottom = null;
        target.tv_money = null;
        target.tv_discount_money = null;

        view2131297682.setOnClickListener(null);
        view2131297682 = null;
    }
}
