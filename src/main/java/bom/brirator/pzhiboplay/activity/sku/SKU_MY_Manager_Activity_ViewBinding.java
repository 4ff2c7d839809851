/*
 * Finds the activity's container and save button by id and stores them in its fields. When no view
 * is given, the window's decor view is used as the search root; unbind sets both fields back to
 * null.
 */
package bom.brirator.pzhiboplay.activity.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class SKU_MY_Manager_Activity_ViewBinding implements Unbinder {
    private SKU_MY_Manager_Activity target;

    @UiThread
    public SKU_MY_Manager_Activity_ViewBinding(SKU_MY_Manager_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SKU_MY_Manager_Activity_ViewBinding(SKU_MY_Manager_Activity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found in the source view, and the message names the
        // field.
        target.ll_contain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'll_contain'", LinearLayout.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SKU_MY_Manager_Activity target = this.target;
        // A second call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_contain = null;
        target.tv_save = null;
    }
}
