/*
 * Gson model of a list of shops, each with shop_id, shop_name and shop_face. Field names must
 * match the JSON keys, because no @SerializedName is used.
 */
package com.common.retrofit.entity.result;

import java.util.List;

public class AboutBean {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private long shop_id;
        private String shop_name;
        private String shop_face;

        public long getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_face() {
            return shop_face;
        }
    }
}
