/*
 * Binds the views of a GoodsDetailHeaderView layout into the target's fields and wires four click
 * handlers, following ButterKnife's Unbinder contract. The constructor looks up each required view
 * in source by resource id, casting it where a type is given. It keeps each clickable view in one
 * of the view-numbered fields so that unbind can later detach its listener. unbind may run only
 * once: it clears every bound field on the target, removes the four listeners and drops its own
 * references, and a second call throws.
 */
package bom.hzxmkuar.pzhiboplay.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.guideview.BGABanner;
import com.brirator.pzhiboplay.R;

public class GoodsDetailHeaderView_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; a null value afterwards marks the bindings as cleared.
     */
    private GoodsDetailHeaderView target;

    /**
     * Each of these four fields keeps one clicked view so unbind can reset its listener:
     * tv_collect, ll_server_bottom, ll_shop_layout and tv_pl_more, in the order they are assigned
     * below.
     */
    private View view2131297555;
    private View view2131296978;
    private View view2131296987;
    private View view2131297696;

    @UiThread
    public GoodsDetailHeaderView_ViewBinding(GoodsDetailHeaderView target) {
        // Uses the header view itself as the root in which the child ids are searched.
        this(target, target);
    }

    @UiThread
    public GoodsDetailHeaderView_ViewBinding(final GoodsDetailHeaderView target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
        target.tv_number_linshou = Utils.findRequiredViewAsType(source, R.id.tv_number_linshou, "field 'tv_number_linshou'", TextView.class);
        target.tv_number_pifa = Utils.findRequiredViewAsType(source, R.id.tv_number_pifa, "field 'tv_number_pifa'", TextView.class);
        target.tv_money_first = Utils.findRequiredViewAsType(source, R.id.tv_money_first, "field 'tv_money_first'", TextView.class);
        target.tv_money_second = Utils.findRequiredViewAsType(source, R.id.tv_money_second, "field 'tv_money_second'", TextView.class);
        target.tv_update_time = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
        target.tv_read_num = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tv_read_num'", TextView.class);
        target.tv_sold_num = Utils.findRequiredViewAsType(source, R.id.tv_sold_num, "field 'tv_sold_num'", TextView.class);
        target.tv_pl_num = Utils.findRequiredViewAsType(source, R.id.tv_pl_num, "field 'tv_pl_num'", TextView.class);
        target.ll_pl_layout = Utils.findRequiredView(source, R.id.ll_pl_layout, "field 'll_pl_layout'");
        target.iv_pl_face = Utils.findRequiredViewAsType(source, R.id.iv_pl_face, "field 'iv_pl_face'", ImageView.class);
        target.tv_pl_name = Utils.findRequiredViewAsType(source, R.id.tv_pl_name, "field 'tv_pl_name'", TextView.class);
        target.tv_pl_one = Utils.findRequiredViewAsType(source, R.id.tv_pl_one, "field 'tv_pl_one'", TextView.class);
        target.iv_shop_face = Utils.findRequiredViewAsType(source, R.id.iv_shop_face, "field 'iv_shop_face'", ImageView.class);
        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        target.tv_shop_location = Utils.findRequiredViewAsType(source, R.id.tv_shop_location, "field 'tv_shop_location'", TextView.class);
        target.tv_start_shop_time = Utils.findRequiredViewAsType(source, R.id.tv_start_shop_time, "field 'tv_start_shop_time'", TextView.class);
        target.tv_month_update_time = Utils.findRequiredViewAsType(source, R.id.tv_month_update_time, "field 'tv_month_update_time'", TextView.class);
        // tv_collect is both a field and a click target, so the view is found once, cast for the
        // field, and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'collect'");
        target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        view2131297555 = view;
        // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on a later
        // main-thread pass, so a quick double tap calls collect once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collect();
            }
        });
        target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
        target.tv_special = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tv_special'", TextView.class);
        target.tv_money_special = Utils.findRequiredViewAsType(source, R.id.tv_money_special, "field 'tv_money_special'", TextView.class);
        target.recyclerView_server = Utils.findRequiredViewAsType(source, R.id.recyclerView_server, "field 'recyclerView_server'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_server_bottom, "field 'll_server_bottom' and method 'serverClick'");
        // ll_server_bottom is declared as a plain View on the target, so it is assigned without a
        // cast.
        target.ll_server_bottom = view;
        view2131296978 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.serverClick();
            }
        });
        // tv_pl_more and ll_shop_layout have no field on the target; only their handlers are
        // bound, and each view is kept solely so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.tv_pl_more, "method 'lookMorePL'");
        view2131297696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lookMorePL();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_layout, "method 'location'");
        view2131296987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.location();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailHeaderView target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.tv_number_linshou = null;
        target.tv_number_pifa = null;
        target.tv_money_first = null;
        target.tv_money_second = null;
        target.tv_update_time = null;
        target.tv_read_num = null;
        target.tv_sold_num = null;
        target.tv_pl_num = null;
        target.ll_pl_layout = null;
        target.iv_pl_face = null;
        target.tv_pl_name = null;
        target.tv_pl_one = null;
        target.iv_shop_face = null;
        target.tv_shop_name = null;
        target.tv_shop_location = null;
        target.tv_start_shop_time = null;
        target.tv_month_update_time = null;
        target.tv_collect = null;
        target.tv_goods_name = null;
        target.tv_special = null;
        target.tv_money_special = null;
        target.recyclerView_server = null;
        target.ll_server_bottom = null;

        // Each anonymous listener captures the target, so the listeners are removed to stop the
        // views from keeping the header reachable.
        view2131297555.setOnClickListener(null);
        view2131297555 = null;
        view2131296978.setOnClickListener(null);
        view2131296978 = null;
        view2131297696.setOnClickListener(null);
        view2131297696 = null;
        view2131296987.setOnClickListener(null);
        view2131296987 = null;
    }
}
