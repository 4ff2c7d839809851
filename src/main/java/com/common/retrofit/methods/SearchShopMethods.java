/*
 * Provides one lazily created shared client that sends a shop search request under the "Home/"
 * path and hands the resulting SearchBean stream to the caller's subscriber through the inherited
 * toSubscribe.
 */
package com.common.retrofit.methods;

import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.result.SearchBean;
import com.common.retrofit.service.UserService;
import com.common.retrofit.subscriber.CommonSubscriber;

import rx.Observable;

public class SearchShopMethods extends BaseMethods {
    private static SearchShopMethods m_ins;
    public static SearchShopMethods getInstance() {
        if (m_ins == null) {
            synchronized (RecordMethods.class) {
                if (m_ins == null)
                    m_ins = new SearchShopMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "Home/";
    }
    private UserService initService() {
        UserService userService = getRetrofit().create(UserService.class);
        return userService;
    }

    public void SearchShop(CommonSubscriber<SearchBean> subscriber,String shop,String platform,int offset){
        // The shop, platform and offset values go to UserService.searchshop unchanged, and a fresh
        // service proxy is built from getRetrofit() on every call.
        Observable<SearchBean> mobileObservable = initService().searchshop(shop,platform, offset);
        toSubscribe(mobileObservable, subscriber);
    }
}
