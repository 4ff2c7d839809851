/*
 * Connects a GroupGoodsViewHolder to its row. The constructor finds each required view by id,
 * casts it into the holder's field, and attaches click listeners on the action text and the card,
 * both of which call goGroup. unbind reverses this by nulling the holder's fields and clearing
 * both listeners, and it may run only once per binding.
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.group_goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class GroupGoodsViewHolder_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind; a null value marks the binding as already released.
     */
    private GroupGoodsViewHolder target;

    /**
     * Kept so unbind can remove the listeners; the card has no field of its own in the holder.
     */
    private View tvGoGroupView;
    private View cardView;

    @UiThread
    public GroupGoodsViewHolder_ViewBinding(final GroupGoodsViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is missing or the view has
        // another type, so a layout mismatch shows up at bind time.
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, com.common.R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_money_group = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_money_group, "field 'tv_money_group'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_info, "field 'tv_info'", TextView.class);
        target.tv_money_single = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_money_single, "field 'tv_money_single'", TextView.class);
        // The action view is fetched once as a plain View so it can carry the listener, then cast
        // into the typed field.
        view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_go_group, "field 'tv_go_group' and method 'goGroup'");
        target.tv_go_group = Utils.castView(view, com.brirator.pzhiboplay.R.id.tv_go_group, "field 'tv_go_group'", TextView.class);
        tvGoGroupView = view;
        // The debouncing listener filters rapid repeat clicks, so one quick burst of taps does not
        // fire goGroup several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goGroup();
            }
        });
        view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.cardView, "method 'goGroup'");
        cardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goGroup();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupGoodsViewHolder target = this.target;
        // A second unbind throws here, because target is nulled on the first call before anything
        // else is released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_pic = null;
        target.tv_name = null;
        target.tv_status = null;
        target.tv_money_group = null;
        target.tv_info = null;
        target.tv_money_single = null;
        target.tv_go_group = null;

        // Clearing the listeners drops their captured reference to the holder.
        tvGoGroupView.setOnClickListener(null);
        tvGoGroupView = null;
        cardView.setOnClickListener(null);
        cardView = null;
    }
}
