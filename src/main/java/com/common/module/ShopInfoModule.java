/*
 * Data holder for a shop record: ids, names, images, owner fields, address, notice, several time
 * strings, counters, focus and recommend flags as ints, and two goods lists. Every field has a
 * getter, but only hasSelected has a setter.
 */
package com.common.module;

import java.util.List;

public class ShopInfoModule {
    private long id;
    private long shop_id;
    private long uid;
    private String title;
    private String shop_name;
    private String shop_face;
    private String shop_img;
    private String face;
    private String nickname;
    private String hx_username;
    private String address;
    private String notice;
    private String shop_time;
    private String new_time;
    /**
     * All the time fields are strings, and this class never parses them.
     */
    private String time;
    private int month_update;
    private int sold_num;
    private int is_focus;
    private int is_recommend;
    /**
     * Two distinct GoodsModule lists with no initializer, so each is null until filled; the
     * getters return the stored list itself.
     */
    private List<GoodsModule> goods;
    private List<GoodsModule> goodsList;
    /**
     * Starts false; it is the only field this class lets callers change.
     */
    private boolean hasSelected;

    public long getId() {
        return id;
    }

    public long getShop_id() {
        return shop_id;
    }

    public long getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_face() {
        return shop_face;
    }

    public String getShop_img() {
        return shop_img;
    }

    public String getFace() {
        return face;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHx_username() {
        return hx_username;
    }

    public String getAddress() {
        return address;
    }

    public String getNotice() {
        return notice;
    }

    public String getShop_time() {
        return shop_time;
    }

    public String getNew_time() {
        return new_time;
    }

    public String getTime() {
        return time;
    }

    public int getMonth_update() {
        return month_update;
    }

    public int getSold_num() {
        return sold_num;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public List<GoodsModule> getGoods() {
        return goods;
    }

    public List<GoodsModule> getGoodsList() {
        return goodsList;
    }

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }
}
