package com.common.retrofit.base;

/**
 * A reply whose envelope code is not a success, or a transport failure, with the code and message
 * the screens show.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
