/*
 * Gson model wrapping a list of OrderModule items under the lists key.
 */
package com.common.retrofit.entity.result;

import com.common.module.OrderModule;
import java.util.List;

public class MyOrderBean {
    private List<OrderModule> lists;

    public List<OrderModule> getLists() {
        return lists;
    }
}
