/*
 * Gson model of a list of entries, each holding title, money and tag strings.
 */
package com.common.retrofit.entity.result;

import java.util.List;

public class KDSJBean {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private String title;
        private String money;
        private String tag;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getTag() {
            return tag;
        }
    }
}
