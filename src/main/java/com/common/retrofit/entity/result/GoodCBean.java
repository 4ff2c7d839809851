/*
 * Gson model combining, from one reply, a shop's ShopInfoModule, a goodList of strings and a list
 * of GoodsModule items.
 */
package com.common.retrofit.entity.result;

import com.common.module.GoodsModule;
import com.common.module.ShopInfoModule;
import java.util.List;

public class GoodCBean {
    private ShopInfoModule shopInfo;
    private List<String> goodList;
    private List<GoodsModule> lists;

    public ShopInfoModule getShopInfo() {
        return shopInfo;
    }

    public List<String> getGoodList() {
        return goodList;
    }

    public List<GoodsModule> getLists() {
        return lists;
    }
}
