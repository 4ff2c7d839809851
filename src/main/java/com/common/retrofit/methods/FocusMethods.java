package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.AboutBean;
import com.common.retrofit.service.UserService;

import java.util.Arrays;

import rx.Subscriber;

/**
 * 关注店铺: singleton client for the "focus/" endpoints. Every call is signed like UserMethods
 * (hash of the field names, millisecond time, key, platform 3) and carries the logged-in uid and hashid.
 */
public class FocusMethods extends BaseMethods {
    private static FocusMethods m_ins;

    public static FocusMethods getInstance() {
        if (m_ins == null) {
            synchronized (FocusMethods.class) {
                if (m_ins == null)
                    m_ins = new FocusMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "focus/";
    }

    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    /** Follows the shop, or unfollows it when it is already followed. */
    public void focus(Subscriber<Object> subscriber, long shopId) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "shop_id"));
        toOtherSubscribe(initService().focus(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, shopId), subscriber);
    }

    public void listDataf(Subscriber<AboutBean> subscriber, int page) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "page"));
        toSubscribe(initService().focusListDataf(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, page), subscriber);
    }
}
