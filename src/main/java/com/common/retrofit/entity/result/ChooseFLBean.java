/*
 * Gson model of a category tree. Each DataBean has an id, a title and a sub list of the same type,
 * so the JSON alone sets how deep the nesting goes.
 */
package com.common.retrofit.entity.result;

import java.util.List;

public class ChooseFLBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String title;
        private List<DataBean> sub;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<DataBean> getSub() {
            return sub;
        }
    }
}
