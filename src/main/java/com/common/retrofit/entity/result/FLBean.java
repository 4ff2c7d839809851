/*
 * Gson model of a category page. It holds a flat list of first-level categories (id, title) and a
 * recommend block whose items reuse FLTwoBean.ListsBean's id, title and img.
 */
package com.common.retrofit.entity.result;

import java.util.List;

public class FLBean {
    private List<FristListsBean> fristLists;
    private RecommendBean recommend;

    public List<FristListsBean> getFristLists() {
        return fristLists;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    public static class FristListsBean {
        private long id;
        private String title;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class RecommendBean {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        /** A recommended second-level category, as in FLTwoBean. */
        public static class ListsBean extends FLTwoBean.ListsBean {
        }
    }
}
