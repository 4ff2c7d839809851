/*
 * Wraps a list of SKUModule attributes, returned by getLists as stored.
 */
package com.common.retrofit.entity.result.sku;

import java.util.List;

public class SKUMyManagerModule {
    private List<SKUModule> lists;

    public List<SKUModule> getLists() {
        return lists;
    }
}
