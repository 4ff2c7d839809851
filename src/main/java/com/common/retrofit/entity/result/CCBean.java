/*
 * Gson model holding one size string from the server.
 */
package com.common.retrofit.entity.result;

public class CCBean {
    private String size;

    public String getSize() {
        return size;
    }
}
