/*
 * Holds a reply's category list, each CategoryBean an int category_id with a title; it has the
 * same shape as SPFLBean.ListsBean but is a separate type.
 */
package com.common.retrofit.entity.result;

import java.util.List;

public class ThreeBean {
    private List<CategoryBean> category;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean {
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
