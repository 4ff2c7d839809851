package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.service.UserService;

import java.util.Arrays;

import rx.Subscriber;

/**
 * 短信验证码: singleton client for the "sms/" endpoints. Every call is signed like UserMethods
 * (hash of the field names, millisecond time, key, platform 3) and carries the logged-in uid and hashid.
 */
public class SmsMethods extends BaseMethods {
    private static SmsMethods m_ins;

    public static SmsMethods getInstance() {
        if (m_ins == null) {
            synchronized (SmsMethods.class) {
                if (m_ins == null)
                    m_ins = new SmsMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "sms/";
    }

    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    /** type: 3 log-in, 5 binding a phone to a third-party account. */
    public void sendCode(Subscriber<Object> subscriber, String mobile, int type) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "mobile", "type"));
        toOtherSubscribe(initService().smsSendCode(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, mobile, type), subscriber);
    }
}
