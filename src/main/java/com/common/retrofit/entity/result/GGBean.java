/*
 * Gson model carrying a single notice string.
 */
package com.common.retrofit.entity.result;

public class GGBean {
    private String notice;

    public String getNotice() {
        return notice;
    }
}
