/*
 * Manages the shopping cart: buying goods at once, adding goods, editing a line's quantity,
 * deleting lines and paging the cart list. Only listdata returns a typed bean through toSubscribe;
 * the four other methods use toOtherSubscribe, and buyGoodsNow alone receives the full
 * HttpRespBean wrapper around a CarModule.
 */
package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.module.CarModule;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.ShopCarBean;
import com.common.retrofit.entity.resultImpl.HttpRespBean;
import com.common.retrofit.service.UserService;

import java.util.Arrays;

import rx.Subscriber;

/**
 * 购物车: singleton client for the "shop_car/" endpoints. Every call is signed like UserMethods
 * (hash of the field names, millisecond time, key, platform 3) and carries the logged-in uid and hashid.
 */
public class Shop_carMethods extends BaseMethods {
    private static Shop_carMethods m_ins;

    /**
     * Single lazily built instance; the check is repeated under the lock so racing first calls
     * create only one.
     */
    public static Shop_carMethods getInstance() {
        if (m_ins == null) {
            synchronized (Shop_carMethods.class) {
                if (m_ins == null)
                    m_ins = new Shop_carMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "shop_car/";
    }

    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    /**
     * num is a string and isGroup an int while groupId is a long, the same long type goodsOrder
     * uses for its group_id.
     */
    public void buyGoodsNow(Subscriber<HttpRespBean<CarModule>> subscriber, String goodsId, String sku, String num,
                String fid, int isGroup, long groupId) {
        // Hashes saveDatas' names plus is_group and group_id, eight names in all.
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "goods_id", "sku", "num", "fid", "is_group",
                "group_id"));
        toOtherSubscribe(initService().shopCarBuyGoodsNow(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, goodsId, sku, num, fid, isGroup, groupId), subscriber);
    }

    public void delData(Subscriber<Object> subscriber, String carId) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "car_id"));
        toOtherSubscribe(initService().shopCarDelData(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, carId), subscriber);
    }

    /**
     * page and search go in that order in both lists; search is passed as given, including null or
     * empty.
     */
    public void listdata(Subscriber<ShopCarBean> subscriber, int page, String search) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "page", "search"));
        toSubscribe(initService().shopCarListdata(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, page, search), subscriber);
    }

    /**
     * num is a string, as in saveDatas; no numeric check is made before sending.
     */
    public void quickEditData(Subscriber<Object> subscriber, String carId, String num) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "car_id", "num"));
        toOtherSubscribe(initService().shopCarQuickEditData(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, carId, num), subscriber);
    }

    /**
     * Same goods fields as buyGoodsNow without the group pair; the result arrives through
     * toOtherSubscribe as an Object.
     */
    public void saveDatas(Subscriber<Object> subscriber, String goodsId, String sku, String num, String fid) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "goods_id", "sku", "num", "fid"));
        toOtherSubscribe(initService().shopCarSaveDatas(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, goodsId, sku, num, fid), subscriber);
    }
}
