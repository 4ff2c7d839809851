/*
 * Gson model of a message list. Each entry has a long id plus title, msg and create_time, all
 * three kept as strings as sent.
 */
package com.common.retrofit.entity.result;

import java.util.List;

public class MsgBena {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private long id;
        private String title;
        private String msg;
        private String create_time;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMsg() {
            return msg;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
