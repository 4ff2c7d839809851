/* Stand-in for the EasyPay library (not served). Alipay is not available here, so every payment is reported
   to the callback as failed, on the main thread; nothing is ever paid. */
package com.xgr.easypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.alipay.AliPay;
import com.xgr.easypay.alipay.AlipayInfoImpli;
import com.xgr.easypay.callback.IPayCallback;

public class EasyPay {

    public static void pay(AliPay payWay, Activity activity, AlipayInfoImpli payInfo, final IPayCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.failed();
                }
            }
        });
    }
}
