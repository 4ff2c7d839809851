/*
 * Carries a single time value, kept as a String as received.
 */
package com.common.retrofit.entity.result;

public class TimeBean {
    private String time;

    public String getTime() {
        return time;
    }
}
