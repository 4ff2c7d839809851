package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.JFBean;
import com.common.retrofit.service.UserService;

import java.util.Arrays;

import rx.Subscriber;

/**
 * 签到积分: singleton client for the "sign/" endpoints. Every call is signed like UserMethods
 * (hash of the field names, millisecond time, key, platform 3) and carries the logged-in uid and hashid.
 */
public class SignMethods extends BaseMethods {
    private static SignMethods m_ins;

    public static SignMethods getInstance() {
        if (m_ins == null) {
            synchronized (SignMethods.class) {
                if (m_ins == null)
                    m_ins = new SignMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "sign/";
    }

    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    public void listdata(Subscriber<JFBean> subscriber, int page) {
        listdata(subscriber, page, 0);
    }

    /** Points and a page of records: type 1 income, 2 spending, 0 both. */
    public void listdata(Subscriber<JFBean> subscriber, int page, int type) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "page", "type"));
        toSubscribe(initService().signListdata(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, page, type), subscriber);
    }

    public void sign(Subscriber<Object> subscriber) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid"));
        toOtherSubscribe(initService().signSign(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId), subscriber);
    }
}
