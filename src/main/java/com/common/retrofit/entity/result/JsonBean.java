/*
 * Write-only model: it has setters but no getters, so it is filled in code and read by Gson
 * through its fields, for example when serialized. It pairs an id list with per-shop comments.
 */
package com.common.retrofit.entity.result;

import java.util.List;

public class JsonBean {
    private List<Integer> id;
    private List<CommentsBean> comments;

    public void setId(List<Integer> id) {
        this.id = id;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public static class CommentsBean {
        private long shop_id;
        private String comment;

        public void setShop_id(long shop_id) {
            this.shop_id = shop_id;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
