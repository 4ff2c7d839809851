/*
 * Holds a response's code, message and typed data, with no setters. isSuccess decides whether the
 * data is used.
 */
package com.beldavio.tou.module.baseModel;

/**
 * Server response envelope: {"code": int, "msg": String, "data": D}.
 */
public class BaseModule<D extends BaseModuleImpl> {

    private static final int SUCCESS_CODE = 200;

    private int code;
    private String msg;
    private D data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public D getData() {
        return data;
    }

    /**
     * Only code 200 counts as success.
     */
    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }
}
