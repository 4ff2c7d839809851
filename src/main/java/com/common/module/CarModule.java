/*
 * Holds one cart entry: ids, prices, sku, quantity, live flags, status and times. The fields are
 * package-private with getters and no setters, so values can be set only from within
 * com.common.module or through reflection.
 */
package com.common.module;

public class CarModule {
    long id;
    long uid;
    long goods_id;
    long shop_uid;
    long shop_id;
    /**
     * Prices are strings, so any arithmetic needs parsing first.
     */
    String retail_price;
    String whole_price;
    String car_price;
    String sku;
    int num;
    int is_live;
    long live_id;
    int status;
    long create_time;
    long update_time;

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public long getShop_uid() {
        return shop_uid;
    }

    public long getShop_id() {
        return shop_id;
    }

    public String getRetail_price() {
        return retail_price;
    }

    public String getWhole_price() {
        return whole_price;
    }

    public String getCar_price() {
        return car_price;
    }

    public String getSku() {
        return sku;
    }

    public int getNum() {
        return num;
    }

    public int getIs_live() {
        return is_live;
    }

    public long getLive_id() {
        return live_id;
    }

    public int getStatus() {
        return status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }
}
