/*
 * One page of PayChildModule records, with its page number, page size limit and total count, all
 * read-only.
 */
package com.common.module;

import java.util.List;

public class WithdrawListModule {
    private int page;
    private int limit;
    private int total;
    private List<PayChildModule> lists;

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public int getTotal() {
        return total;
    }

    public List<PayChildModule> getLists() {
        return lists;
    }
}
