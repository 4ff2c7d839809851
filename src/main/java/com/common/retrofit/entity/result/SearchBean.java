/*
 * Groups search results into four lists: hot strings, goods, video and shop. video reuses
 * GoodsModule, so video items read like goods, and any of the lists may be null.
 */
package com.common.retrofit.entity.result;

import com.common.module.GoodsModule;
import com.common.module.ShopInfoModule;
import java.util.List;

public class SearchBean {
    private List<String> hot;
    private List<GoodsModule> goods;
    private List<GoodsModule> video;
    private List<ShopInfoModule> shop;

    public List<String> getHot() {
        return hot;
    }

    public List<GoodsModule> getGoods() {
        return goods;
    }

    public List<GoodsModule> getVideo() {
        return video;
    }

    public List<ShopInfoModule> getShop() {
        return shop;
    }
}
