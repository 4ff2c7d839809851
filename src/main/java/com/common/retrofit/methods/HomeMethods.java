/*
 * Serves home screen data: the paged index feed, filtered shop and factory listings, an app panel
 * lookup and a version check. Each method computes a hash over its own field names, adds the
 * current millisecond time and the logged-in user's uid and hashid, and passes the request with
 * the subscriber to toSubscribe, which every method in this class uses.
 */
package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.HomeOneBean2;
import com.common.retrofit.entity.result.ThreeBean;
import com.common.retrofit.entity.result.TwoBean;
import com.common.retrofit.entity.result.system_check.AppPanelModule;
import com.common.retrofit.entity.result.system_check.SystemCheckBean;
import com.common.retrofit.service.UserService;

import java.util.Arrays;

import rx.Subscriber;

/**
 * 首页: singleton client for the "Home/" endpoints. Every call is signed like UserMethods
 * (hash of the field names, millisecond time, key, platform 3) and carries the logged-in uid and hashid.
 */
public class HomeMethods extends BaseMethods {
    private static HomeMethods m_ins;

    /**
     * Built once on first use; the second null test, made under the class lock, keeps two racing
     * first calls from creating two instances.
     */
    public static HomeMethods getInstance() {
        if (m_ins == null) {
            synchronized (HomeMethods.class) {
                if (m_ins == null)
                    m_ins = new HomeMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "Home/";
    }

    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    /**
     * factory and shop share an identical name list and argument order, so their hashes are equal;
     * they differ only in the service method called and the result bean.
     */
    public void factory(Subscriber<ThreeBean> subscriber, int page, String where, String categoryId) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "page", "where", "category_id"));
        toSubscribe(initService().homeFactory(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, page, where, categoryId), subscriber);
    }

    /**
     * extend is a free string sent under the field name extend with no checks.
     */
    public void getAppPanel(Subscriber<AppPanelModule> subscriber, String extend) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "extend"));
        toSubscribe(initService().homeGetAppPanel(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, extend), subscriber);
    }

    /**
     * index carries only the page, so the hash list has three names: uid, hashid and page.
     */
    public void index(Subscriber<HomeOneBean2> subscriber, int page) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "page"));
        toSubscribe(initService().homeIndex(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, page), subscriber);
    }

    /** where is a JSON object of the filters (search, city). */
    public void shop(Subscriber<TwoBean> subscriber, int page, String where, String categoryId) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "page", "where", "category_id"));
        toSubscribe(initService().homeShop(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, page, where, categoryId), subscriber);
    }

    /**
     * version is passed untouched as a string, and the reply arrives as a SystemCheckBean.
     */
    public void system_check(Subscriber<SystemCheckBean> subscriber, String version) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "version"));
        toSubscribe(initService().homeSystemCheck(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, version), subscriber);
    }
}
