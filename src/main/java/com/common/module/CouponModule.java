/*
 * Holds one page of coupons: page, limit and remainder counts plus the CouponChildModule list,
 * read through getters only.
 */
package com.common.module;

import java.util.List;

public class CouponModule {
    int page;
    int limit;
    int remainder;
    List<CouponChildModule> lists;
    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public int getRemainder() {
        return remainder;
    }

    public List<CouponChildModule> getLists() {
        return lists;
    }
}
