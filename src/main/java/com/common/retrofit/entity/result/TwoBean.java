/*
 * Wraps a list of ShopInfoModule items, returned by getLists as stored.
 */
package com.common.retrofit.entity.result;

import com.common.module.ShopInfoModule;
import java.util.List;

public class TwoBean {
    private List<ShopInfoModule> lists;

    public List<ShopInfoModule> getLists() {
        return lists;
    }
}
