/*
 * Wraps a reply's list of LiveModule items; getLists returns the stored reference unchanged.
 */
package com.common.retrofit.entity.result;

import com.common.module.LiveModule;
import java.util.List;

public class SPHFBean {
    private List<LiveModule> lists;

    public List<LiveModule> getLists() {
        return lists;
    }
}
