package com.common.retrofit.entity.resultImpl;

/**
 * The backend's reply envelope: {"code": int, "msg": String, "data": T}.
 */
public class HttpRespBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
