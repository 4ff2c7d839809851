/*
 * Gson model of a list of second-level categories, each with id, title and img.
 * FLBean.RecommendBean.ListsBean extends ListsBean, so a change here also changes that model.
 */
package com.common.retrofit.entity.result;

import java.util.List;

public class FLTwoBean {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private long id;
        private String title;
        private String img;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }
}
