/*
 * Gson model of a score string and a list of records, each holding title, score and create_time
 * strings. Scores and times stay strings, so any arithmetic or date handling is left to the
 * caller.
 */
package com.common.retrofit.entity.result;

import java.util.List;

/** The user's points and one page of point records (income or spending). */
public class JFBean {
    private String score;
    private List<ListBean> list;

    public String getScore() {
        return score;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String score;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public String getScore() {
            return score;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
