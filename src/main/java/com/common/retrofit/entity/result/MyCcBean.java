/*
 * Gson model holding one size string, with the same shape as CCBean.
 */
package com.common.retrofit.entity.result;

public class MyCcBean {
    private String size;

    public String getSize() {
        return size;
    }
}
