/*
 * Holds one page of shop entries with the paging values page, limit and total plus an int
 * privileges; lists carries that page's ShopInfoModule items.
 */
package com.common.retrofit.entity.result;

import com.common.module.ShopInfoModule;
import java.util.List;

public class ShopCarBean {
    private int page;
    private int limit;
    private int total;
    private int privileges;
    private List<ShopInfoModule> lists;

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public int getTotal() {
        return total;
    }

    public int getPrivileges() {
        return privileges;
    }

    public List<ShopInfoModule> getLists() {
        return lists;
    }
}
