/*
 * Connects a FindFragment to its inflated layout: each annotated field is looked up by id in the
 * source view and written into the fragment, and the four clickable views are wired to
 * onViewClicked. The click views are kept in fields so unbind can detach their listeners. unbind
 * then clears every bound field so the fragment no longer holds the view tree.
 */
package bom.hzxmkuar.pzhiboplay.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.editview.DeleteEditText;
import com.brirator.pzhiboplay.R;

public class FindFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private FindFragment target;

    private View viewDw;
    private View viewSx;
    private View viewReset;
    private View viewConfirm;

    @UiThread
    public FindFragment_ViewBinding(final FindFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout, and the message names
        // the field.
        target.tag_contain_layout = Utils.findRequiredView(source, R.id.tab, "field 'tag_contain_layout'");
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawlayout, "field 'drawerLayout'", DrawerLayout.class);
        target.rv_tags = Utils.findRequiredViewAsType(source, R.id.recyclerviews, "field 'rv_tags'", RecyclerView.class);
        target.et_search_key = Utils.findRequiredViewAsType(source, R.id.key, "field 'et_search_key'", DeleteEditText.class);
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
        target.vp_bottom = Utils.findRequiredViewAsType(source, R.id.goodshop_vp, "field 'vp_bottom'", ViewPager.class);
        View view;
        // The location label is also a click target, so one lookup serves both the field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.dw, "field 'tv_location' and method 'onViewClicked'");
        target.tv_location = Utils.castView(view, R.id.dw, "field 'tv_location'", TextView.class);
        viewDw = view;
        // The debouncing listener drops a click that comes in quick succession after another,
        // before the main thread re-enables it, so a double tap opens one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sx, "method 'onViewClicked'");
        viewSx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        viewReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The confirm button's id comes from a different R class than the other three.
        view = Utils.findRequiredView(source, com.easeui.R.id.tv_confirm, "method 'onViewClicked'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindFragment target = this.target;
        // A second call fails at once instead of clearing an already cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tag_contain_layout = null;
        target.drawerLayout = null;
        target.rv_tags = null;
        target.et_search_key = null;
        target.tab_layout = null;
        target.vp_bottom = null;
        target.tv_location = null;

        // Listeners are removed so the views stop calling back into the fragment.
        viewDw.setOnClickListener(null);
        viewDw = null;
        viewSx.setOnClickListener(null);
        viewSx = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
