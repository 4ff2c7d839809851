/*
 * Finds the three views of a shop list item and puts them into the holder's fields, then clears
 * them on unbind, which throws if the bindings were already cleared.
 */
package bom.brirator.pzhiboplay.viewHolder.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class ShopListViewHolder_ViewBinding implements Unbinder {
    private ShopListViewHolder target;

    @UiThread
    public ShopListViewHolder_ViewBinding(ShopListViewHolder target, View source) {
        this.target = target;

        // tv_recommend is fetched without a type check because the holder declares it as a plain
        // View. tv_title's id comes from another module's R class.
        target.tv_recommend = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tv_recommend'");
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, com.example.live.R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopListViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_recommend = null;
        target.iv_back = null;
        target.tv_title = null;
    }
}
