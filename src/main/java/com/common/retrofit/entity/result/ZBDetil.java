/*
 * Holds four strings for one room: hx_room_id, push_url, shop_name and shop_face, read-only
 * through getters and null when absent.
 */
package com.common.retrofit.entity.result;

public class ZBDetil {
    private String hx_room_id;
    private String push_url;
    private String shop_name;
    private String shop_face;

    public String getHx_room_id() {
        return hx_room_id;
    }

    public String getPush_url() {
        return push_url;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_face() {
        return shop_face;
    }
}
