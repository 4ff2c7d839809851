/*
 * Unbinder for ShopListViewHolder. The constructor finds the badge, image and title views in the
 * row and throws if any is missing or of the wrong type. unbind nulls those fields again and fails
 * if it is called a second time.
 */
package bom.brirator.pzhiboplay.viewHolder;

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

        // The badge is bound as a plain View, since the holder only changes its visibility.
        target.tv_recommend = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tv_recommend'");
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, com.example.live.R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tv_recommend = null;
        target.iv_back = null;
        target.tv_title = null;
    }
}
