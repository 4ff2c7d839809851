/*
 * Each public method pairs a field-name list for Constants.getHash with a UserService call and
 * hands both, with the subscriber, to a BaseMethods subscribe helper. The two SKU attribute calls
 * with HttpRespBean subscribers and the attribute delete go through toOtherSubscribe. Goods detail
 * and the two list calls use toSubscribe and deliver the unwrapped result type.
 */
package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.module.GoodsModule;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.SPListBean;
import com.common.retrofit.entity.result.sku.SKUModule;
import com.common.retrofit.entity.result.sku.SKUMyManagerModule;
import com.common.retrofit.entity.resultImpl.HttpRespBean;
import com.common.retrofit.service.UserService;

import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

/**
 * 商品: singleton client for the "goods/" endpoints. Every call is signed like UserMethods
 * (hash of the field names, millisecond time, key, platform 3) and carries the logged-in uid and hashid.
 */
public class GoodsMethods extends BaseMethods {
    /**
     * Shared instance, created lazily by getInstance and null until the first call.
     */
    private static GoodsMethods m_ins;

    public static GoodsMethods getInstance() {
        // The outer check skips locking once the instance exists; the inner check, made under the
        // class lock, stops two threads that both saw null from creating two clients.
        if (m_ins == null) {
            synchronized (GoodsMethods.class) {
                if (m_ins == null)
                    m_ins = new GoodsMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "goods/";
    }

    /**
     * Asks getRetrofit() for a new UserService proxy on each request rather than keeping one.
     */
    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    /**
     * The subscriber receives the whole HttpRespBean, so it can read code and msg as well as the
     * SKUMyManagerModule data.
     */
    public void attributes(Subscriber<HttpRespBean<SKUMyManagerModule>> subscriber, int type) {
        // Names the fields passed after the fixed arguments, in the same order as those values.
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "type"));
        // DataCenter.UserId and HashId are read when the call is made, so each request carries
        // whatever values they hold at that moment.
        toOtherSubscribe(initService().goodsAttributes(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, type), subscriber);
    }

    public void delete_attributes(Subscriber<Object> subscriber, long id) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "id"));
        toOtherSubscribe(initService().goodsDeleteAttributes(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, id), subscriber);
    }

    /**
     * id is sent as a String here, while the attribute calls take a long id.
     */
    public void detailDataNew(Subscriber<GoodsModule> subscriber, String id) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "id"));
        toSubscribe(initService().goodsDetailDataNew(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, id), subscriber);
    }

    public void listData(Subscriber<SPListBean> subscriber, String type, int page, String search) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "type", "page", "search"));
        toSubscribe(initService().goodsListData(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, type, page, search), subscriber);
    }

    /**
     * Same fields and hash names as listData; only the service method differs.
     */
    public void listVideo(Subscriber<SPListBean> subscriber, String type, int page, String search) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "type", "page", "search"));
        toSubscribe(initService().goodsListVideo(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, type, page, search), subscriber);
    }

    /** id 0 adds a SKU attribute; list is its values joined into one string. */
    public void save_attributes(Subscriber<HttpRespBean<List<SKUModule>>> subscriber, long id, String title,
                String list) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "id", "title", "list"));
        toOtherSubscribe(initService().goodsSaveAttributes(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, id, title, list), subscriber);
    }
}
