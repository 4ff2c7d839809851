/*
 * Receives WeChat payment results: onCreate and onNewIntent pass the intent to the SDK, which
 * calls back onResp on this activity. For payment responses it shows a result message and then
 * acts on the order kind stored under the shared-preference key "pay_order". Success and failure
 * are reported to other screens through EventBus. The activity finishes itself two seconds later.
 */
package com.brirator.pzhiboplay.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import bom.brirator.pzhiboplay.eventBus.LoginEventModule;
import bom.brirator.pzhiboplay.eventBus.PayEventModule;

import com.common.utils.SPUtils;
import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    // 微信支付回调接口
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    /**
     * Shows the outcome text set in onResp.
     */
    private TextView mPayResultTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        mPayResultTv = (TextView) findViewById(R.id.tv_pay_result);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent reads the response carried by the intent and dispatches it to onResp or
        // onReq on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in step with the one just handled when the
        // activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onResp(BaseResp resp) {
        // 5: 微信支付结果
        if (resp.getType() == 5) {
            Log.d(TAG, "onPayFinish, errCode = " + resp.errStr + resp.errCode);
            switch (resp.errCode) {
                // 支付成功
                case BaseResp.ErrCode.ERR_OK:
                    mPayResultTv.setText("支付成功，2秒钟后返回");
                    // Every successful payment posts LoginEventModule(true) first, whatever the
                    // order kind.
                    EventBus.getDefault().post(new LoginEventModule(true));
                    // Sticky posting keeps PayEventModule(0) available to a subscriber that
                    // registers after this activity closes. "gw" and any unmatched kind open
                    // MainActivity. "zb" finishes right away, and the delayed finish below still
                    // runs.
                    if (SPUtils.getShareString("pay_order").equals("gc_video_pay")) {
                        EventBus.getDefault().postSticky(new PayEventModule(0));
                    } else if (SPUtils.getShareString("pay_order").equals("gw")) {
                        Intent intent = new Intent(WXPayEntryActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else if (SPUtils.getShareString("pay_order").equals("zb")) {
                        finish();
                    } else {
                        Intent intent = new Intent(WXPayEntryActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    break;
                // 错误
                case BaseResp.ErrCode.ERR_COMM:
                    mPayResultTv.setText("支付失败，2秒钟后返回");
                    // Failure results post PayEventModule(1) only for "gc_video_pay"; other kinds
                    // get just the message.
                    if (SPUtils.getShareString("pay_order").equals("gc_video_pay")) {
                        EventBus.getDefault().postSticky(new PayEventModule(1));
                    }
                    break;
                // 用户取消支付
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    mPayResultTv.setText("订单取消，支付失败，2秒钟后返回");
                    if (SPUtils.getShareString("pay_order").equals("gc_video_pay")) {
                        EventBus.getDefault().postSticky(new PayEventModule(1));
                    }
                    break;

                default:
                    mPayResultTv.setText("支付失败，2秒钟后返回");
                    if (SPUtils.getShareString("pay_order").equals("gc_video_pay")) {
                        EventBus.getDefault().postSticky(new PayEventModule(1));
                    }
                    break;
            }
            // Sleeps 2000 ms off the main thread so the message stays on screen for the two
            // seconds each text promises, then finishes. This runs for every payment response,
            // including ones that already finished or started MainActivity.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    WXPayEntryActivity.this.finish();
                }
            }).start();
        }
    }

    /**
     * Requests sent from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq arg0) {
    }
}
