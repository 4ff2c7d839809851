/*
 * Gson model of one shop's details. It holds title, person, tel, address, city_text, shop_face,
 * shop_type, shop_time and money as strings, plus month_update and sold_num as ints.
 */
package com.common.retrofit.entity.result;

public class DPDABean {
    private String title;
    private String person;
    private String tel;
    private String address;
    private String city_text;
    private String shop_face;
    private String shop_type;
    private String shop_time;
    private String money;
    private int month_update;
    private int sold_num;
    /**
     * is_focus is an int flag, so callers compare its value rather than treat it as a boolean; it
     * is 0 when the key is absent.
     */
    private int is_focus;

    public String getTitle() {
        return title;
    }

    public String getPerson() {
        return person;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getCity_text() {
        return city_text;
    }

    public String getShop_face() {
        return shop_face;
    }

    public String getShop_type() {
        return shop_type;
    }

    public String getShop_time() {
        return shop_time;
    }

    public String getMoney() {
        return money;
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
}
