/*
 * Links FiveMainChildViewHolder's image and price fields to views in its item layout and sends
 * taps on the picture to click(). unbind reverses both and may run only once.
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.index.five_main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class FiveMainChildViewHolder_ViewBinding implements Unbinder {
    private FiveMainChildViewHolder target;

    private View viewIvPic;

    @UiThread
    public FiveMainChildViewHolder_ViewBinding(final FiveMainChildViewHolder target, View source) {
        this.target = target;

        View view;
        // One lookup feeds both the typed field and the click listener; the description string
        // names them in the error raised if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'iv_pic' and method 'click'");
        target.iv_pic = Utils.castView(view, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        // Kept so unbind can detach the listener from this same view later.
        viewIvPic = view;
        // Debounced: a second tap that arrives before the first has been handled is ignored, so a
        // quick double tap opens the detail screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click();
            }
        });
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FiveMainChildViewHolder target = this.target;
        // A second unbind fails at once, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_pic = null;
        target.tv_money = null;

        viewIvPic.setOnClickListener(null);
        viewIvPic = null;
    }
}
