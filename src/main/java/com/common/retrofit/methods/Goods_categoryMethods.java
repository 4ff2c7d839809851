/*
 * Fetches product category data: the full category set, a paged and searchable top-level list, and
 * the second-level categories under one parent id. Each public method builds a hash from its field
 * names, stamps the current millisecond time and hands the UserService call and the caller's
 * subscriber to toSubscribe. Results therefore reach the caller through the subscriber, not
 * through a return value.
 */
package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.ChooseFLBean;
import com.common.retrofit.entity.result.FLBean;
import com.common.retrofit.entity.result.FLTwoBean;
import com.common.retrofit.service.UserService;

import java.util.Arrays;

import rx.Subscriber;

/**
 * 商品分类: singleton client for the "goods_category/" endpoints. Every call is signed like UserMethods
 * (hash of the field names, millisecond time, key, platform 3) and carries the logged-in uid and hashid.
 */
public class Goods_categoryMethods extends BaseMethods {
    private static Goods_categoryMethods m_ins;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops a second thread that also saw null from building another instance.
     */
    public static Goods_categoryMethods getInstance() {
        if (m_ins == null) {
            synchronized (Goods_categoryMethods.class) {
                if (m_ins == null)
                    m_ins = new Goods_categoryMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "goods_category/";
    }

    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    public void category(Subscriber<ChooseFLBean> subscriber) {
        // The name list matches, in order, the fields passed after the platform code; a new
        // parameter needs its name added here at the same position.
        String hash = Constants.getHash(Arrays.asList("uid", "hashid"));
        toSubscribe(initService().goodsCategoryCategory(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId), subscriber);
    }

    public void categoryPage(Subscriber<FLBean> subscriber, int page, String search) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "page", "search"));
        toSubscribe(initService().goodsCategoryCategoryPage(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, page, search), subscriber);
    }

    public void getSecondCate(Subscriber<FLTwoBean> subscriber, int page, String search, String id) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "page", "search", "id"));
        toSubscribe(initService().goodsCategoryGetSecondCate(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, page, search, id), subscriber);
    }
}
