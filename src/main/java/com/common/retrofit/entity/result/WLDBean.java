/*
 * One flat logistics row: a title with accept time and station strings.
 */
package com.common.retrofit.entity.result;

public class WLDBean {
    private String title;
    private String acceptTime;
    private String acceptStation;

    /**
     * Parameter order is title, station, time, unlike the field order, so swapping the last two
     * arguments still compiles but stores each value in the wrong field.
     */
    public WLDBean(String title, String acceptStation, String acceptTime) {
        this.title = title;
        this.acceptTime = acceptTime;
        this.acceptStation = acceptStation;
    }

    public String getTitle() {
        return title;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getAcceptStation() {
        return acceptStation;
    }
}
