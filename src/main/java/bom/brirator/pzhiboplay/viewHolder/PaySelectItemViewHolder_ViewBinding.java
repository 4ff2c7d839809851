/*
 * Unbinder for PaySelectItemViewHolder. The constructor looks up each required view in the row,
 * casts it to the field's type and assigns it, then attaches debounced click listeners that call
 * select for the card and selectNumber for the picker. unbind reverses this by nulling the fields
 * and detaching both listeners, and it may be called only once.
 */
package bom.brirator.pzhiboplay.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class PaySelectItemViewHolder_ViewBinding implements Unbinder {
    private PaySelectItemViewHolder target;

    /**
     * Both click views are held so unbind can detach the listeners set on them.
     */
    private View bottomView;
    private View rlEndView;

    @UiThread
    public PaySelectItemViewHolder_ViewBinding(PaySelectItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing, and the quoted text names the field or method
        // in the error message.
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.et_number = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.et_number, "field 'et_number'", EditText.class);
        target.tv_type = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_type, "field 'tv_type'", TextView.class);
        target.rl_select = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
        // ll_bottom is both a bound field and a click target, so it is found once and then cast
        // for the field.
        View bottomView = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_bottom, "field 'll_bottom' and method 'select'");
        target.ll_bottom = Utils.castView(bottomView, com.brirator.pzhiboplay.R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        this.bottomView = bottomView;
        // The debouncing listener ignores a further click that arrives before the previous one has
        // been handled.
        bottomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.select();
            }
        });
        View rl_end = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.rl_end, "method 'selectNumber'");
        this.rlEndView = rl_end;
        rl_end.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectNumber();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySelectItemViewHolder target = this.target;
        // A second call fails fast instead of quietly clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tv_money = null;
        target.et_number = null;
        target.tv_type = null;
        target.rl_select = null;
        target.ll_bottom = null;

        bottomView.setOnClickListener(null);
        bottomView = null;

        rlEndView.setOnClickListener(null);
        rlEndView = null;
    }
}
