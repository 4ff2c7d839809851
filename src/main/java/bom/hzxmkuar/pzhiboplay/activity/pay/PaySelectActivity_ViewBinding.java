/*
 * Binds PaySelectActivity's recyclerView and routes debounced clicks on tv_go_pay to goPay();
 * unbind removes both links.
 */
package bom.hzxmkuar.pzhiboplay.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class PaySelectActivity_ViewBinding implements Unbinder {
    private PaySelectActivity target;

    private View view2131297609;

    @UiThread
    public PaySelectActivity_ViewBinding(PaySelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySelectActivity_ViewBinding(final PaySelectActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the layout lacks this id or the view is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_go_pay, "method 'goPay'");
        view2131297609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goPay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySelectActivity target = this.target;
        // Calling unbind twice throws. Removing the click listener means the button no longer
        // holds a reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        view2131297609.setOnClickListener(null);
        view2131297609 = null;
    }
}
