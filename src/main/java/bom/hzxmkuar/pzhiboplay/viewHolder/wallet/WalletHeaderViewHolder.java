/*
 * Top of the wallet screen, showing the balance and frozen amount from a WallBean plus one action
 * button. The button's label and destination depend on type, which is fixed at construction. Type
 * 0 labels it 提现 and opens PutForwardActivity, and any other value labels it 充值 and opens
 * CZActivity.
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.activity.person.money.PutForwardActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.retrofit.entity.result.WallBean;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.activity.CZActivity;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class WalletHeaderViewHolder extends BaseViewHolder {
    @BindView(com.example.live.R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_frozen_money)
    TextView tv_frozen_money;
    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;
    Context context;
    int type;//0为提现 其他为充值
    public WalletHeaderViewHolder(Context context,int type,View view) {
        super(view);
        this.context = context;
        this.type = type;
        ButterKnife.bind(this, view);
        // type is not reassigned later, so setting the label once here stays correct across every
        // bindData call.
        tv_withdraw.setText(type==0?"提现":"充值");
    }

    public void bindData(WallBean wallBean) {
        tv_money.setText(wallBean.getMoney());
        tv_frozen_money.setText(wallBean.getFreeze_amount());
    }
    @OnClick(R.id.tv_withdraw)
    public void withdraw(){
        // The same type test as the label decides the screen, so the label and destination always
        // match; both intents start from the constructor's context with no extras.
        if(type==0){
            Intent intent = new Intent(context,PutForwardActivity.class);
            context.startActivity(intent);
        }else{
            Intent intent = new Intent(context, CZActivity.class);
            context.startActivity(intent);
        }

    }
}
