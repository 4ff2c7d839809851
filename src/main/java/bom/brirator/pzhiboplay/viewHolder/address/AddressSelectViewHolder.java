/*
 * Shows one saved address as a row with name, phone, address and a radio button, and passes
 * select, edit and delete actions to a delegate that the list owner supplies. bindData keeps the
 * current item, so the click handlers act on whichever address the row shows now. A tap on the
 * bottom area toggles the radio button, and the button's listener then forwards the new state.
 */
package bom.brirator.pzhiboplay.viewHolder.address;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.retrofit.entity.result.AddressBean;
import com.brirator.pzhiboplay.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class AddressSelectViewHolder extends BaseViewHolder {

    @BindView(com.common.R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.radioButton)
    RadioButton radioButton;

    Context context;
    AddressBean.ListsBean listsBean;
    AddressSelectDelegate addressSelectDelegate;

    public AddressSelectViewHolder(Context context, View itemView, @NonNull AddressSelectDelegate addressSelectDelegate) {
        super(itemView);
        this.context = context;
        this.addressSelectDelegate = addressSelectDelegate;
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final AddressBean.ListsBean listsBean) {
        this.listsBean = listsBean;
        // The listener is removed before the checked state is set, so restoring a recycled row's
        // state does not report a selection the user never made.
        radioButton.setOnCheckedChangeListener(null);
        radioButton.setChecked(listsBean.isSelect());
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                addressSelectDelegate.selectItem(listsBean, b);
            }
        });
        tv_name.setText(listsBean.getPerson());
        tv_phone.setText(listsBean.getTel());
        tv_address.setText(listsBean.getAddress());
    }

    @OnClick(R.id.ll_bottom)
    public void clickItem() {
        // The toggle goes through the checked-change listener set in bindData, so a tap on the row
        // reaches selectItem the same way as a tap on the button itself.
        radioButton.setChecked(!radioButton.isChecked());
    }

    @OnClick(R.id.ll_edit)
    public void editItem() {
        addressSelectDelegate.editItem(listsBean);
    }

    @OnClick(R.id.ll_delete)
    public void deleteItem() {
        addressSelectDelegate.deleteItem(listsBean);
    }

    public interface AddressSelectDelegate {
        void selectItem(AddressBean.ListsBean listsBean, boolean result);

        void editItem(AddressBean.ListsBean listsBean);

        void deleteItem(AddressBean.ListsBean listsBean);
    }
}
