/*
 * Withdrawal screen: the user picks one of two payout methods, enters an amount plus a name and
 * account number for that method, and submits them to the server's withdraw call. The type field
 * records the selected method and decides which pair of input fields is validated and sent. On
 * success it posts a PublishEventModule on the default EventBus and closes; on failure it shows
 * the server's message.
 */
package com.brirator.pzhiboplay.fragment.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import bom.brirator.pzhiboplay.eventBus.PublishEventModule;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.widget.editview.DeleteEditText;
import com.brirator.pzhiboplay.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class TXActivity extends BaseMvpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tx;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        // There is no presenter; the request is made directly in goToHttpReqs.
        return null;
    }

    @Override
    protected void setNavigation() {
        setNavigationBack("提现");
    }

    private Button mButton;
    private ImageView mIma_ali, mIma_wx;
    private DeleteEditText mMoney, name1, name2, num1, num2;
    private int type = 1;//1是支付宝，2是微信

    @Override
    protected void onViewCreated() {
           // Records an analytics event named withdraw against the activity currently at the top
           // of ActivityStack.
           MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "withdraw");
        mButton = (Button) findViewById(R.id.tijiao);
        mIma_ali = (ImageView) findViewById(R.id.ima_ali);
        mIma_wx = (ImageView) findViewById(R.id.ima_wx);
        // The first method starts out shown as selected, matching the initial value of type.
        mIma_ali.setImageResource(R.mipmap.sel_sels);
        mIma_wx.setImageResource(R.mipmap.sel_noms);
        mMoney = (DeleteEditText) findViewById(R.id.money);
        name1 = (DeleteEditText) findViewById(R.id.name1);
        name2 = (DeleteEditText) findViewById(R.id.name2);
        num1 = (DeleteEditText) findViewById(R.id.num1);
        num2 = (DeleteEditText) findViewById(R.id.num2);
        // The hint shows the balance passed in the launching intent's money extra.
        mMoney.setHint("当前余额：" + getIntent().getStringExtra("money"));
    }

    @Override
    protected void doLogicFunc() {
        attachClickListener(mIma_ali);
        attachClickListener(mIma_wx);
        attachClickListener(mButton);
    }

    @Override
    protected void onViewClicked(View view) {
        if (mIma_ali.getId() == view.getId()) {
            mIma_ali.setImageResource(R.mipmap.sel_sels);
            mIma_wx.setImageResource(R.mipmap.sel_noms);
            type = 1;

        } else if (mIma_wx.getId() == view.getId()) {
            mIma_wx.setImageResource(R.mipmap.sel_sels);
            mIma_ali.setImageResource(R.mipmap.sel_noms);
            type = 2;

        } else if (mButton.getId() == view.getId()) {

            // An empty amount returns here, before super.onViewClicked is reached.
            if (getEditTextStr(mMoney).equals("")) {
                showToastMsg("请输入提现金额！");
                return;
            }

            // Only the name and number fields that belong to the selected method are checked and
            // sent; the other pair is ignored.
            if (type == 1) {
                if (getEditTextStr(name1).equals("") || getEditTextStr(num1).equals("")) {
                    showToastMsg("请填写完整的信息！");
                } else {
                    showProgressingDialog();
                    goToHttpReqs(getEditTextStr(name1), getEditTextStr(num1), type);
                }
            } else {
                if (getEditTextStr(name2).equals("") || getEditTextStr(num2).equals("")) {
                    showToastMsg("请填写完整的信息！");
                } else {
                    showProgressingDialog();
                    goToHttpReqs(getEditTextStr(name2), getEditTextStr(num2), type);
                }

            }

        }
        super.onViewClicked(view);
    }

    private void goToHttpReqs(String name, String num, int type) {
        // The progress dialog shown before this call is dismissed in both callbacks.
        CommonSubscriber subscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object result) {
                dismissProgressDialog();
                showToastMsg("提交成功");
                EventBus.getDefault().post(new PublishEventModule());
                finish();
            }

            @Override
            public void onError(String message, int code) {
                dismissProgressDialog();
                showToastMsg(message);
            }
        });
        // No saved account is chosen here (account id 0); the server numbers WeChat 3.
        NormalMethods.getInstance("withdraw").withdraw(subscriber, num, name, String.valueOf(type == 2 ? 3 : type), 0, getEditTextStr(mMoney));
        // The subscriber is handed to the base class's rxManager.
        rxManager.add(subscriber);
    }


}
