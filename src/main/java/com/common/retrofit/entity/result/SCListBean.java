/*
 * Gson model wrapping a list of GoodsModule items under the lists key.
 */
package com.common.retrofit.entity.result;

import com.common.module.GoodsModule;
import java.util.List;

public class SCListBean {
    private List<GoodsModule> lists;

    public List<GoodsModule> getLists() {
        return lists;
    }
}
