/*
 * Holds a reply listing comments, each entry with a long id and the commenter's nickname, face,
 * comment text, attr, reply and create_time, all strings apart from id.
 */
package com.common.retrofit.entity.result;

import java.util.List;

public class SPPJBean {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private long id;
        private String nickname;
        private String face;
        private String comment;
        private String attr;
        private String reply;
        /**
         * Kept as a String, so any date handling must parse it first.
         */
        private String create_time;

        public long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public String getComment() {
            return comment;
        }

        public String getAttr() {
            return attr;
        }

        public String getReply() {
            return reply;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
