/*
 * Gson model holding a single title string.
 */
package com.common.retrofit.entity.result;

public class ProductionTypeBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
