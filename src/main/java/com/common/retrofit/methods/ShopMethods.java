/*
 * Reads and edits shop data: shop details and archive, factory goods and new listings, the shop
 * notice, pay data, shop categories and goods, and the many-field shop save. Read calls return
 * typed beans through toSubscribe, while noticeSave and saveData take Subscriber<Object> and go
 * through toOtherSubscribe. shopId is a String in details, shoparchive and saveData but a long in
 * the paged calls, so callers convert between the two forms.
 */
package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.DPDABean;
import com.common.retrofit.entity.result.GGBean;
import com.common.retrofit.entity.result.GoodCBean;
import com.common.retrofit.entity.result.GoodCTwoBean;
import com.common.retrofit.entity.result.KDSJBean;
import com.common.retrofit.entity.result.SHBean;
import com.common.retrofit.entity.result.SPFLBean;
import com.common.retrofit.entity.result.SPListBean;
import com.common.retrofit.service.UserService;

import java.util.Arrays;

import rx.Subscriber;

/**
 * 店铺: singleton client for the "shop/" endpoints. Every call is signed like UserMethods
 * (hash of the field names, millisecond time, key, platform 3) and carries the logged-in uid and hashid.
 */
public class ShopMethods extends BaseMethods {
    private static ShopMethods m_ins;

    /**
     * Double-checked lazy creation; the inner null test, run under the class lock, keeps the
     * instance single.
     */
    public static ShopMethods getInstance() {
        if (m_ins == null) {
            synchronized (ShopMethods.class) {
                if (m_ins == null)
                    m_ins = new ShopMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "shop/";
    }

    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    /**
     * shopId is sent as a string under shop_id; shoparchive uses the same field set, so their
     * hashes match.
     */
    public void details(Subscriber<SHBean> subscriber, String shopId) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "shop_id"));
        toSubscribe(initService().shopDetails(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, shopId), subscriber);
    }

    /**
     * The name list and the arguments follow the same order, type, shop_id, page, an order every
     * method here keeps.
     */
    public void factorydetail(Subscriber<GoodCBean> subscriber, String type, long shopId, int page) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "type", "shop_id", "page"));
        toSubscribe(initService().shopFactorydetail(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, type, shopId, page), subscriber);
    }

    public void factorynew(Subscriber<GoodCTwoBean> subscriber, long shopId, int page) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "shop_id", "page"));
        toSubscribe(initService().shopFactorynew(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, shopId, page), subscriber);
    }

    /**
     * notice is sent as given; an empty string is not rejected here.
     */
    public void noticeSave(Subscriber<Object> subscriber, String notice) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "notice"));
        toOtherSubscribe(initService().shopNoticeSave(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, notice), subscriber);
    }

    /**
     * Takes nothing beyond the user, so only uid and hashid are hashed; paydata does the same.
     */
    public void noticedetail(Subscriber<GGBean> subscriber) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid"));
        toSubscribe(initService().shopNoticedetail(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId), subscriber);
    }

    public void paydata(Subscriber<KDSJBean> subscriber) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid"));
        toSubscribe(initService().shopPaydata(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId), subscriber);
    }

    /**
     * Nineteen string values follow the user fields, and their names in the hash list line up one
     * to one with the arguments, e.g. idCart1 is sent as id_cart_1 and shopId as shop_id. Because
     * all are strings, ids and step are passed as text without parsing.
     */
    public void saveData(Subscriber<Object> subscriber, String shopFace, String shopImg, String person, String title,
                String tel, String provinceId, String cityId, String areaId, String address, String floor,
                String sellSn, String arbitrationName, String arbitrationSn, String arbitrationImg, String mainType,
                String idCart1, String idCart2, String step, String shopId) {
        // Adding a field means putting its name at the same position here and its value at the
        // same position in the shopSaveData call below.
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "shop_face", "shop_img", "person", "title",
                "tel", "province_id", "city_id", "area_id", "address", "floor", "sell_sn", "arbitration_name",
                "arbitration_sn", "arbitration_img", "main_type", "id_cart_1", "id_cart_2", "step", "shop_id"));
        toOtherSubscribe(initService().shopSaveData(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, shopFace, shopImg, person, title, tel, provinceId, cityId,
                areaId, address, floor, sellSn, arbitrationName, arbitrationSn, arbitrationImg, mainType, idCart1,
                idCart2, step, shopId), subscriber);
    }

    public void shoparchive(Subscriber<DPDABean> subscriber, String shopId) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "shop_id"));
        toSubscribe(initService().shopShoparchive(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, shopId), subscriber);
    }

    /**
     * Its field set matches factorynew, shop_id then page, so the two requests hash the same.
     */
    public void shopcategory(Subscriber<SPFLBean> subscriber, long shopId, int page) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "shop_id", "page"));
        toSubscribe(initService().shopShopcategory(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, shopId, page), subscriber);
    }

    /**
     * categoryId is an int while shopId is a long; search is the only free-text field and comes
     * last in both lists.
     */
    public void shopgoods(Subscriber<SPListBean> subscriber, long shopId, int categoryId, int page, String search) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "shop_id", "category_id", "page", "search"));
        toSubscribe(initService().shopShopgoods(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, shopId, categoryId, page, search), subscriber);
    }
}
