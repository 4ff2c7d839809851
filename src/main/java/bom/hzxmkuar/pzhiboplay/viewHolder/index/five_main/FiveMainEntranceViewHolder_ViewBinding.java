/*
 * Assigns FiveMainEntranceViewHolder's seven view fields from its item layout and sends taps on
 * the enter-shop label to enterShop(). Each required lookup throws during binding if its id is
 * missing from the layout. unbind clears the fields and the listener and refuses a second call.
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.index.five_main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class FiveMainEntranceViewHolder_ViewBinding implements Unbinder {
    private FiveMainEntranceViewHolder target;

    private View viewTvEnterShop;

    @UiThread
    public FiveMainEntranceViewHolder_ViewBinding(final FiveMainEntranceViewHolder target, View source) {
        this.target = target;

        View view;
        // The ids come from three different resource classes, and every one must exist in the
        // inflated layout.
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, com.common.R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_update_time_str = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_update_time_str, "field 'tv_update_time_str'", TextView.class);
        target.tv_update_time = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
        // Found as a plain View first so that the same instance gets both the typed field and the
        // click listener.
        view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_enter_shop, "field 'tv_enter_shop' and method 'enterShop'");
        target.tv_enter_shop = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_enter_shop, "field 'tv_enter_shop'", TextView.class);
        viewTvEnterShop = view;
        // Debounced: a repeat tap that arrives before the first is handled is ignored, so the shop
        // screen opens once per quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterShop();
            }
        });
        target.tv_sold_number = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_sold_number, "field 'tv_sold_number'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FiveMainEntranceViewHolder target = this.target;
        // Stops a second unbind once target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_pic = null;
        target.tv_name = null;
        target.tv_update_time_str = null;
        target.tv_update_time = null;
        target.tv_enter_shop = null;
        target.tv_sold_number = null;
        target.recyclerView = null;

        // Removing the listener drops the holder reference that the anonymous listener captured.
        viewTvEnterShop.setOnClickListener(null);
        viewTvEnterShop = null;
    }
}
