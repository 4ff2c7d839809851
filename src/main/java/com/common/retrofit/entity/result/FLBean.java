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
}
