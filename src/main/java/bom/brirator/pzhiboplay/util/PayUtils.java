/*
 * Starts payments through two channels. payAli hands a signed order string to EasyPay with AliPay.
 * Its two-argument form adds a default callback that shows a toast and posts a PayEventModule on
 * EventBus: 0 for success and 1 for both failure and cancel. payWX copies server-issued fields
 * into a PayReq, sends it through IWXAPI and records the pay_from tag in shared preferences under
 * "pay_order".
 */
package bom.brirator.pzhiboplay.util;

import android.app.Activity;

import bom.brirator.pzhiboplay.eventBus.PayEventModule;

import com.common.retrofit.entity.result.PayBeansss;
import com.common.utils.SPUtils;
import com.common.widget.toast.ToastManager;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.alipay.AliPay;
import com.xgr.easypay.alipay.AlipayInfoImpli;
import com.xgr.easypay.callback.IPayCallback;

import org.greenrobot.eventbus.EventBus;

public class PayUtils {

    public static void payAli(Activity activity,String result,IPayCallback callBack){
        AlipayInfoImpli info = new AlipayInfoImpli();
        info.setOrderInfo(result);
        EasyPay.pay(new AliPay(),activity,info,callBack);
    }
    public static void payAli(Activity activity, String result){
        payAli(activity, result, new IPayCallback() {
            @Override
            public void success() {
                ToastManager.showShortToast("支付成功");
                EventBus.getDefault().post(new PayEventModule(0));
            }

            @Override
            public void failed() {
                ToastManager.showShortToast("支付失败");
                EventBus.getDefault().post(new PayEventModule(1));
            }

            @Override
            public void cancel() {
                ToastManager.showShortToast("支付取消");
                EventBus.getDefault().post(new PayEventModule(1));
            }
        });
    }

    public static void payWX(Activity activity,PayBeansss.WxpayBean wxpayBean,String pay_from){
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false);
        PayReq request = new PayReq();
        request.appId = wxpayBean.getAppid();
        request.nonceStr = wxpayBean.getNoncestr();
        request.packageValue = wxpayBean.getPackageX();
        request.partnerId = wxpayBean.getPartnerid();
        request.prepayId = wxpayBean.getPrepayid();
        // PayReq.timeStamp is a String, so the numeric timestamp is concatenated with "" to
        // convert it.
        request.timeStamp = wxpayBean.getTimestamp() + "";
        request.sign = wxpayBean.getSign();
        request.extData = "app data";
        msgApi.sendReq(request);
        // Written after sendReq without checking its result, so the tag is stored even when the
        // request is not sent.
        SPUtils.setShareString("pay_order",pay_from);
    }

    public static void payWX(Activity activity, PayBeansss.WxpayBean wxpayBean){
        // "gc_video_pay" is the tag stored when the caller gives none.
        payWX(activity,wxpayBean,"gc_video_pay");
    }
}
