/*
 * Gson model of one page of GoodsModule items. It carries page, limit and total counters for
 * paging and an img_group_top string.
 */
package com.common.retrofit.entity.result;

import com.common.module.GoodsModule;
import java.util.List;

public class GoodsManagerBean {
    private int page;
    private int limit;
    private int total;
    private String img_group_top;
    private List<GoodsModule> lists;

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public int getTotal() {
        return total;
    }

    public String getImg_group_top() {
        return img_group_top;
    }

    public List<GoodsModule> getLists() {
        return lists;
    }
}
