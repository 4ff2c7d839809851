/*
 * Row holder for the chosen delivery address. bindData writes the recipient, address and phone
 * from an AddressBean into three text views, and puts a fixed label in front of the first two. A
 * tap on ll_address is passed to the OrderAddressViewDelegate given at construction.
 */
package bom.brirator.pzhiboplay.viewHolder.order.confirm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.retrofit.entity.result.QRDDBean;
import com.brirator.pzhiboplay.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class OrderAddressViewHolder extends BaseViewHolder {

    @BindView(com.common.R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_tel)
    TextView tv_tel;

    @BindView(R.id.tv_address)
    TextView tv_address;

    Context context;

    OrderAddressViewDelegate orderAddressViewDelegate;

    public OrderAddressViewHolder(Context context, View itemView, OrderAddressViewDelegate orderAddressViewDelegate){
        super(itemView);
        this.context = context;
        this.orderAddressViewDelegate = orderAddressViewDelegate;
        ButterKnife.bind(this,itemView);
    }

    /**
     * addressBean must be non-null. A null person or address is concatenated after its label as
     * the text "null", while the phone is set as returned.
     */
    public void bindData(QRDDBean.AddressBean addressBean){
        tv_name.setText("收货人："+addressBean.getPerson());
        tv_address.setText("收货地址："+addressBean.getAddress());
        tv_tel.setText(addressBean.getTel());
    }

    @OnClick(R.id.ll_address)
    public void selectAddress(){
        // A null delegate turns the tap into a no-op.
        if(orderAddressViewDelegate != null){
            orderAddressViewDelegate.clickAddressItem();
        }
    }

    public interface OrderAddressViewDelegate{

        public void clickAddressItem();
    }


}
