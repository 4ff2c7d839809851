/*
 * Connects a ShopListFragment to its layout by looking up the list and the refresh container by id
 * and writing them into its fields. unbind clears both fields and the target, and a second unbind
 * throws.
 */
package bom.hzxmkuar.pzhiboplay.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopListFragment_ViewBinding implements Unbinder {
    private ShopListFragment target;

    @UiThread
    public ShopListFragment_ViewBinding(ShopListFragment target, View source) {
        this.target = target;

        // Both ids must exist in the layout, or the lookup throws and names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
