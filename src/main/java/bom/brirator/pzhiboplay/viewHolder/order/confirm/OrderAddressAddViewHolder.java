/*
 * Row holder for the add-address entry. A tap on the iv_address view is passed to the
 * OrderAddressAddDelegate given at construction, so the screen that owns the list decides what
 * adding an address does.
 */
package bom.brirator.pzhiboplay.viewHolder.order.confirm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirator.pzhiboplay.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class OrderAddressAddViewHolder extends BaseViewHolder {

    OrderAddressAddDelegate orderAddressAddDelegate;

    public OrderAddressAddViewHolder(View itemView, OrderAddressAddDelegate orderAddressAddDelegate){
        super(itemView);
        this.orderAddressAddDelegate = orderAddressAddDelegate;
        ButterKnife.bind(this,itemView);
    }

    @OnClick(R.id.iv_address)
    public void addAddress(){
        // The delegate may be null, and then the tap does nothing.
        if(orderAddressAddDelegate != null){
            orderAddressAddDelegate.addAddress();
        }
    }

    public interface OrderAddressAddDelegate{

        public void addAddress();

    }
}
