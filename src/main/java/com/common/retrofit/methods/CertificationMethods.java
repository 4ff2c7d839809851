package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.service.UserService;

import java.util.Arrays;

import rx.Subscriber;

/**
 * 认证: singleton client for the "certification/" endpoints. Every call is signed like UserMethods
 * (hash of the field names, millisecond time, key, platform 3) and carries the logged-in uid and hashid.
 */
public class CertificationMethods extends BaseMethods {
    private static CertificationMethods m_ins;

    public static CertificationMethods getInstance() {
        if (m_ins == null) {
            synchronized (CertificationMethods.class) {
                if (m_ins == null)
                    m_ins = new CertificationMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "certification/";
    }

    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    public void auth(Subscriber<Object> subscriber, int type, String shopImg) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "type", "shop_img"));
        toOtherSubscribe(initService().certificationAuth(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, type, shopImg), subscriber);
    }
}
