/*
 * Exposes two read calls through one lazily created shared client. getHttpUrl supplies the prefix
 * that each UserService path resolves against. Each call hands its Observable, typed CCBean or
 * YSBean, to the inherited toSubscribe together with the caller's subscriber.
 */
package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.CCBean;
import com.common.retrofit.entity.result.YSBean;
import com.common.retrofit.service.UserService;

import java.util.Arrays;

import rx.Subscriber;

/**
 * 系统配置: singleton client for the "system_config/" endpoints. Every call is signed like UserMethods
 * (hash of the field names, millisecond time, key, platform 3) and carries the logged-in uid and hashid.
 */
public class System_configMethods extends BaseMethods {
    private static System_configMethods m_ins;

    public static System_configMethods getInstance() {
        if (m_ins == null) {
            synchronized (System_configMethods.class) {
                if (m_ins == null)
                    m_ins = new System_configMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "system_config/";
    }

    /**
     * A new proxy is built from getRetrofit() on each call, so its paths always resolve under the
     * prefix this class returns.
     */
    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    /**
     * Both calls hash only uid and hashid because they send no fields after those two. They differ
     * only in the endpoint and in the result type given to the subscriber.
     */
    public void getClothesSize(Subscriber<CCBean> subscriber) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid"));
        toSubscribe(initService().systemConfigGetClothesSize(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId), subscriber);
    }

    public void getclothescolor(Subscriber<YSBean> subscriber) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid"));
        toSubscribe(initService().systemConfigGetclothescolor(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId), subscriber);
    }
}
