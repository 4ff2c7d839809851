/*
 * Carries one color string; getColor returns it as stored.
 */
package com.common.retrofit.entity.result;

public class YSBean {
    private String color;

    public String getColor() {
        return color;
    }
}
