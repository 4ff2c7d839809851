/*
 * Holds a reply's list of categories, each an int category_id with a title; getLists returns the
 * stored list as is, null when absent.
 */
package com.common.retrofit.entity.result;

import java.util.List;

public class SPFLBean {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private int category_id;
        private String title;

        public int getCategory_id() {
            return category_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
