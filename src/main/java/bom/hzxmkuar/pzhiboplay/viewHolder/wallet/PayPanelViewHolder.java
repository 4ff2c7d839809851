/*
 * Shows one saved payment account row (icon, holder name, bank and account code) and passes user
 * actions on it to the PayPanelDelegate given by the owner. bindData stores the current
 * PayChildModule, and edit, delete and clickItem hand that stored module to the delegate, so
 * before the first bind they pass null. Toggling the default radio button reports through
 * useItemDefault. Clicks on the edit, delete and bottom areas go to editItem, deleteItem and
 * selectItem.
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.wallet;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.config.PayConfig;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.PayChildModule;
import com.example.live.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class PayPanelViewHolder extends BaseViewHolder {
    Context context;

    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(com.common.R.id.tv_name)
    TextView tv_name;
    @BindView(com.brirator.pzhiboplay.R.id.tv_first)
    TextView tv_first;
    @BindView(com.brirator.pzhiboplay.R.id.tv_second)
    TextView tv_second;
    @BindView(com.brirator.pzhiboplay.R.id.radio_default)
    RadioButton radio_default;
    PayPanelDelegate payPanelDelegate;

    public PayPanelViewHolder(Context context, View itemView,
                              @NonNull PayPanelDelegate payPanelDelegate) {
        super(itemView);
        this.context = context;
        this.payPanelDelegate = payPanelDelegate;
        // Binding needs every id above to be present in itemView, and it also attaches the three
        // click handlers below.
        ButterKnife.bind(this, itemView);
    }

    /**
     * This is the last item passed to bindData, and the click handlers read it, so a recycled
     * holder reports the row it currently shows.
     */
    PayChildModule payChildModule;

    public void bindData(PayChildModule payChildModule) {
        this.payChildModule = payChildModule;
        // The old listener captured the previous row's module, so it is removed first; otherwise
        // setChecked on a recycled holder would call useItemDefault with the wrong item even
        // though the user toggled nothing.
        radio_default.setOnCheckedChangeListener(null);
        // The button is checked only when is_default is exactly 1; 0 or any other value leaves it
        // unchecked.
        radio_default.setChecked(payChildModule.getIs_default() == 1);
        radio_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                payPanelDelegate.useItemDefault(payChildModule, isChecked);
            }
        });
        iv_pic.setImageResource(PayConfig.getTypeRes(payChildModule.getType()));
        tv_name.setText(payChildModule.getUsername());
        // Bank rows use two lines, bank name then code, while other types hide the second line and
        // put the code in the first; both branches set visibility, so a recycled bank row does not
        // keep a stale second line.
        if (payChildModule.getType() == PayConfig.TYPE_BANK) {
            tv_second.setVisibility(View.VISIBLE);
            tv_first.setText(payChildModule.getBank());
            tv_second.setText(payChildModule.getCode());
        } else {
            tv_second.setVisibility(View.GONE);
            tv_first.setText(payChildModule.getCode());
        }
    }

    @OnClick(com.brirator.pzhiboplay.R.id.ll_edit)
    public void edit() {
        payPanelDelegate.editItem(payChildModule);
    }

    @OnClick(com.brirator.pzhiboplay.R.id.ll_delete)
    public void delete() {
        payPanelDelegate.deleteItem(payChildModule);
    }

    @OnClick(com.brirator.pzhiboplay.R.id.ll_bottom)
    public void clickItem() {
        payPanelDelegate.selectItem(payChildModule);
    }

    /**
     * Each callback receives the module that was bound when the event happened, which is null if
     * bindData never ran.
     */
    public interface PayPanelDelegate {
        /**
         * 设置默认按钮
         */
        void useItemDefault(PayChildModule payChildModule, boolean isChecked);

        /**
         * 修改item
         */
        void editItem(PayChildModule payChildModule);

        /**
         * 删除item
         */
        void deleteItem(PayChildModule payChildModule);

        /**
         * 选择item
         */
        void selectItem(PayChildModule payChildModule);
    }

}
