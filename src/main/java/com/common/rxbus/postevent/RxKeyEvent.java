/*
 * Carries a bus event whose key and value are fixed at construction. The type and the
 * ImmerseModule are optional and are set afterwards, so type stays 0 and the module stays null
 * until then.
 */
package com.common.rxbus.postevent;

import com.common.module.ImmerseModule;

/**
 * Bus event: a key naming what happened, an int value, and optional extras.
 */
public class RxKeyEvent {
    private final String key;
    private final int value;
    private int type;
    private ImmerseModule immerseModule;

    public RxKeyEvent(String key, int value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Receivers compare this key to pick out events, as EmptyUtils.isNotEventEmpty does.
     */
    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ImmerseModule getImmerseModule() {
        return immerseModule;
    }

    public void setImmerseModule(ImmerseModule immerseModule) {
        this.immerseModule = immerseModule;
    }
}
