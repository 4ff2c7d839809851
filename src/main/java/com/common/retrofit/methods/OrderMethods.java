package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.PayBeansss;
import com.common.retrofit.service.UserService;

import java.util.Arrays;

import rx.Subscriber;

/**
 * 支付订单: singleton client for the "order/" endpoints. Every call is signed like UserMethods
 * (hash of the field names, millisecond time, key, platform 3) and carries the logged-in uid and hashid.
 */
public class OrderMethods extends BaseMethods {
    private static OrderMethods m_ins;

    public static OrderMethods getInstance() {
        if (m_ins == null) {
            synchronized (OrderMethods.class) {
                if (m_ins == null)
                    m_ins = new OrderMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "order/";
    }

    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    /** type: 1 Alipay, 2 WeChat, 3 balance; tag names what is paid for. */
    public void authOrder(Subscriber<PayBeansss> subscriber, int type, String tag) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "type", "tag"));
        toSubscribe(initService().orderAuthOrder(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, type, tag), subscriber);
    }
}
