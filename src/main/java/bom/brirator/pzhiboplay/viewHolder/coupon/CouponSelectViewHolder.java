/*
 * Shows one coupon as a radio button and tells a delegate when the user checks it. The button is
 * enabled only when the order's original total reaches the coupon's threshold.
 */
package bom.brirator.pzhiboplay.viewHolder.coupon;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import bom.brirator.pzhiboplay.util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.module.CouponChildModule;
import com.brirator.pzhiboplay.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class CouponSelectViewHolder extends BaseViewHolder {

    @BindView(R.id.rb_coupon)
    RadioButton rb_coupon;

    double totalPriceOrigin;//原始总价，不低于优惠券门槛时可选
    CouponSelectDelegate couponSelectDelegate;

    public CouponSelectViewHolder(View root, double totalPriceOrigin, CouponSelectDelegate couponSelectDelegate) {
        super(root);
        this.totalPriceOrigin = totalPriceOrigin;
        this.couponSelectDelegate = couponSelectDelegate;
        ButterKnife.bind(this, root);
    }

    public void bindData(final CouponChildModule couponChildModule) {
        // The threshold from getMuch_amount is converted by
        // StringUtils.judgeStringAndConvertToJinDu with 2 and then parsed. A total of 50.0 against
        // a threshold of 60 leaves the button disabled, while 60.0 enables it, because the
        // comparison is >=.
        rb_coupon.setEnabled(totalPriceOrigin >= Double.parseDouble(StringUtils.judgeStringAndConvertToJinDu(couponChildModule.getMuch_amount(), 2)));
        rb_coupon.setOnCheckedChangeListener(null);
        rb_coupon.setText(couponChildModule.getTitle());
        rb_coupon.setChecked(couponChildModule.isSelect());
        rb_coupon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked is reported, and unchecking sends nothing. A null
                // delegate is allowed.
                if (couponSelectDelegate != null && isChecked) {
                    couponSelectDelegate.select(couponChildModule);
                }
            }
        });
    }

    public interface CouponSelectDelegate {
        void select(CouponChildModule couponChildModule);
    }
}
