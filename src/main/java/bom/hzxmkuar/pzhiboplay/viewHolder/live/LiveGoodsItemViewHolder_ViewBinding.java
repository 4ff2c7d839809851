/*
 * Assigns LiveGoodsItemViewHolder's image, name and price views and sends taps on the buy button
 * to buyCar(). The buy button has no field in the holder, so this class keeps the view only to
 * remove its listener in unbind, which may run once.
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class LiveGoodsItemViewHolder_ViewBinding implements Unbinder {
    private LiveGoodsItemViewHolder target;

    private View viewTvBuyCar;

    @UiThread
    public LiveGoodsItemViewHolder_ViewBinding(final LiveGoodsItemViewHolder target, View source) {
        this.target = target;

        View view;
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, com.common.R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        // Looked up only for its click; the description names the method in the error raised if
        // the id is missing.
        view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_buyCar, "method 'buyCar'");
        viewTvBuyCar = view;
        // Debouncing ignores a repeat tap that arrives before the previous one is handled, so a
        // quick double tap makes one buy call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buyCar();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveGoodsItemViewHolder target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_pic = null;
        target.tv_name = null;
        target.tv_money = null;

        viewTvBuyCar.setOnClickListener(null);
        viewTvBuyCar = null;
    }
}
