/*
 * Coupon row holder. bindData shows the title of a CouponChildModule. A tap on ll_coupon asks the
 * OrderOtherCaseDelegate given at construction to select a coupon, and does nothing when that
 * delegate is null.
 */
package bom.brirator.pzhiboplay.viewHolder.order.confirm;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.CouponChildModule;
import com.brirator.pzhiboplay.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class OrderOtherCashViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_coupon)
    TextView tv_coupon;

    OrderOtherCaseDelegate orderOtherCaseDelegate;

    public OrderOtherCashViewHolder(View itemView, OrderOtherCaseDelegate orderOtherCaseDelegate){
        super(itemView);
        this.orderOtherCaseDelegate = orderOtherCaseDelegate;
        ButterKnife.bind(this,itemView);
    }

    /**
     * couponChildModule must be non-null. Its title is shown exactly as returned.
     */
    public void bindData(CouponChildModule couponChildModule){
        tv_coupon.setText(couponChildModule.getTitle());
    }

    @OnClick(R.id.ll_coupon)
    public void couponClick(){
        if(orderOtherCaseDelegate != null) orderOtherCaseDelegate.selectCoupon();
    }

    public interface OrderOtherCaseDelegate{

        public void selectCoupon();

    }
}
