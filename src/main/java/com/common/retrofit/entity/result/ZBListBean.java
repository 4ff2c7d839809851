/*
 * Wraps a list of LiveModule items; it has the same shape as SPHFBean but is a distinct type.
 */
package com.common.retrofit.entity.result;

import com.common.module.LiveModule;
import java.util.List;

public class ZBListBean {
    private List<LiveModule> lists;

    public List<LiveModule> getLists() {
        return lists;
    }
}
