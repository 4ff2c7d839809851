/*
 * Carries a single token string; getToken returns null until it is filled.
 */
package com.common.retrofit.entity.result;

public class TokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
