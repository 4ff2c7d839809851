/*
 * Holds a wallet view: the money balance and freeze_amount as strings, plus a list of entries,
 * each with a title, an int type, money, pay_info and create_time.
 */
package com.common.retrofit.entity.result;

import java.util.List;

public class WallBean {
    private String money;
    private String freeze_amount;
    private List<ListsBean> lists;

    public String getMoney() {
        return money;
    }

    public String getFreeze_amount() {
        return freeze_amount;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private String title;
        private int type;
        /**
         * Amounts are Strings here too, so summing entries needs each value parsed first.
         */
        private String money;
        private String pay_info;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getPay_info() {
            return pay_info;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
