/*
 * Payment screen for an order identified by the launching intent's tag extra, with the amount
 * shown from its money extra. The user picks one of three methods, recorded in type, and the
 * button sends type and tag to authOrder. The server's reply then decides the next step. For
 * method 1 its alipay string is handed to EasyPay's AliPay. For method 2 the first WeChat bean
 * becomes a PayReq sent through the IWXAPI created in onViewCreated. For method 3 the payment is
 * already done and a confirmation dialog is shown. An insufficient-balance error offers a recharge
 * instead.
 */
package com.brirator.pzhiboplay.fragment.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bom.brirator.pzhiboplay.eventBus.LoginEventModule;
import bom.brirator.pzhiboplay.eventBus.PayEventModule;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.PayBeansss;
import com.common.retrofit.methods.OrderMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.DialogUtils;
import com.common.utils.SPUtils;
import com.common.utils.newutils.ServerConfig;
import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.alipay.AliPay;
import com.xgr.easypay.alipay.AlipayInfoImpli;
import com.xgr.easypay.callback.IPayCallback;

import org.greenrobot.eventbus.EventBus;

public class TopaysssActivity extends BaseMvpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_topay;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void setNavigation() {
        setNavigationBack("支付");
    }

    private Button mButton;
    private TextView mName;  //金额
    private ImageView mIma_ali, mIma_wx, mIma_ye;
    private int type = 1; //1支付宝，2微信，3余额
    private IWXAPI api;

    @Override
    protected void onViewCreated() {
        mName = (TextView) findViewById(R.id.name);
        ((LinearLayout) findViewById(R.id.ll_one)).setVisibility(View.GONE);

        mButton = (Button) findViewById(R.id.tijiao);
        mIma_ali = (ImageView) findViewById(R.id.ima_ali);
        mIma_wx = (ImageView) findViewById(R.id.ima_wx);
        mIma_ye = (ImageView) findViewById(R.id.ima_ye);
        // The first method starts out selected, matching the initial value of type; each click
        // below resets all three icons so exactly one shows as selected.
        mIma_ali.setImageResource(R.mipmap.sel_sels);
        mIma_wx.setImageResource(R.mipmap.sel_noms);
        mIma_ye.setImageResource(R.mipmap.sel_noms);
        mName.setText(getIntent().getStringExtra("money"));

        // api must exist before wxpay runs, since every WeChat request is sent through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    }

    @Override
    protected void doLogicFunc() {
        statusContent();
        attachClickListener(mIma_ali);
        attachClickListener(mIma_wx);
        attachClickListener(mIma_ye);
        attachClickListener(mButton);
    }

    @Override
    protected void onViewClicked(View view) {
        if (mIma_ali.getId() == view.getId()) {
            mIma_ali.setImageResource(R.mipmap.sel_sels);
            mIma_wx.setImageResource(R.mipmap.sel_noms);
            mIma_ye.setImageResource(R.mipmap.sel_noms);
            type = 1;

        } else if (mIma_wx.getId() == view.getId()) {
            mIma_wx.setImageResource(R.mipmap.sel_sels);
            mIma_ali.setImageResource(R.mipmap.sel_noms);
            mIma_ye.setImageResource(R.mipmap.sel_noms);
            type = 2;

        } else if (mIma_ye.getId() == view.getId()) {
            mIma_wx.setImageResource(R.mipmap.sel_noms);
            mIma_ali.setImageResource(R.mipmap.sel_noms);
            mIma_ye.setImageResource(R.mipmap.sel_sels);
            type = 3;

        } else if (mButton.getId() == view.getId()) {
            // Nothing is checked on the client before submitting; the dialog is dismissed in
            // either callback of goToHttpReqsPaydp.
            showProgressingDialog();
            goToHttpReqsPaydp();
        }
        super.onViewClicked(view);
    }

    /**
     * 服务端发起支付
     */
    private void goToHttpReqsPaydp() {
        CommonSubscriber<PayBeansss> subscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                // Stored under pay_order on each successful reply, before the selected method is
                // handled.
                SPUtils.setShareString("pay_order", "dp");
                dismissProgressDialog();
                PayBeansss result = (PayBeansss) o;
                // Reads type when the reply arrives, so the branch follows the method selected at
                // that moment, which need not be the one selected at submit time.
                if (type == 1) {
                    String alipayInfo = result.getAlipay();
                    alipay(alipayInfo);
                } else if (type == 2) {
                    // Only the first entry of the reply's wxpay list is used.
                    PayBeansss.WxpayBean wxpay = result.getWxpay().get(0);
                    wxpay(wxpay);
                } else {
                    DialogUtils.showSingleDialog(TopaysssActivity.this
                            , "支付成功"
                            , new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
                                @Override
                                public void click(DialogUtils.DialogButtonModule button) {
                                    // Confirming returns to MainActivity and posts
                                    // LoginEventModule(true) on the default EventBus, the same as
                                    // a successful Alipay payment.
                                    gotoActivity(MainActivity.class);
                                    EventBus.getDefault().post(new LoginEventModule(true));
                                }
                            }), false);
                }

            }

            @Override
            public void onError(String message, int code) {
                dismissProgressDialog();
                // Any of three ServerConfig codes counts as insufficient balance; every other
                // error only shows the server's message.
                if (ServerConfig.CashNotEnough == code || ServerConfig.CashNotEnoughOther == code || ServerConfig.CashNotEnough2 == code) {
                    DialogUtils.showDialog(getActivity(), "可用余额不足", "您是否要先充值余额？", new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
                        @Override
                        public void click(DialogUtils.DialogButtonModule button) {
                            // Confirming posts PayEventModule(1), closes this screen and opens
                            // CZActivity.
                            EventBus.getDefault().post(new PayEventModule(1));
                            finish();
                            gotoActivity(CZActivity.class);
                        }
                    }));
                } else {
                    showToastMsg(message);
                }
            }
        });
        // type is sent as the numeric method code: 1, 2 or 3.
        OrderMethods.getInstance()
                .authOrder(subscriber, type, getIntent().getStringExtra("tag"));
        rxManager.add(subscriber);
    }

    /**
     * 支付宝支付
     */
    private void alipay(String orderInfo) {
        AliPay pay = new AliPay();
        AlipayInfoImpli alipayInfoImpli = new AlipayInfoImpli();
        alipayInfoImpli.setOrderInfo(orderInfo);
        // orderInfo is the alipay string from the authOrder reply, passed on unchanged; a success
        // returns to MainActivity and posts LoginEventModule(true).
        EasyPay.pay(pay, (Activity) context, alipayInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                gotoActivity(MainActivity.class);
                EventBus.getDefault().post(new LoginEventModule(true));
            }

            @Override
            public void failed() {
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * 微信支付
     */
    private void wxpay(PayBeansss.WxpayBean bean) {

        // Every PayReq field except extData is copied from the server's bean; the timestamp
        // becomes a string by concatenation, so a value of 1500 becomes "1500".
        final PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.nonceStr = bean.getNoncestr();
        req.packageValue = bean.getPackageX();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.timeStamp = bean.getTimestamp() + "";
        req.sign = bean.getSign();
        req.extData = "app data";

        // sendReq hands the filled request to the WeChat app through the api created for this
        // activity.
        api.sendReq(req);
    }

}
