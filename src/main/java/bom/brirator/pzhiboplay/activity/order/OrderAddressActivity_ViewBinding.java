/*
 * Connects OrderAddressActivity's annotated fields and click methods to views found under a source
 * view, and disconnects them again in unbind. The one-argument constructor uses the activity
 * window's decor view as that source. Each clickable view is also kept in a private field so
 * unbind can detach its listener.
 */
package bom.brirator.pzhiboplay.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderAddressActivity_ViewBinding implements Unbinder {
    private OrderAddressActivity target;

    private View view2131297758;
    private View view2131296660;
    private View view2131297514;

    @UiThread
    public OrderAddressActivity_ViewBinding(OrderAddressActivity target) {
        // The decor view is the root of the whole window, so every view id in the layout can be
        // found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderAddressActivity_ViewBinding(final OrderAddressActivity target, View source) {
        this.target = target;

        View view;
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.example.live.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // tv_submit is both a bound field and a click target, which is why it is stored here as
        // well as on the activity.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'submit'");
        target.tv_submit = view;
        view2131297758 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so submit cannot fire twice from a
        // quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'backClick'");
        view2131296660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_addMore, "method 'addMore'");
        view2131297514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addMore();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderAddressActivity target = this.target;
        // A second unbind throws. target is nulled first so any later call sees the cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.tv_submit = null;

        // Clearing each listener drops the views' references back to the activity before the
        // stored views are released.
        view2131297758.setOnClickListener(null);
        view2131297758 = null;
        view2131296660.setOnClickListener(null);
        view2131296660 = null;
        view2131297514.setOnClickListener(null);
        view2131297514 = null;
    }
}
