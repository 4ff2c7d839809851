/*
 * Gson model of one page of saved addresses, with page, limit and total counters. ListsBean is
 * Serializable, so an entry can be put in an Intent or a Bundle.
 */
package com.common.retrofit.entity.result;

import java.io.Serializable;
import java.util.List;

public class AddressBean {
    private int page;
    private int limit;
    private int total;
    private List<ListsBean> lists;

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public int getTotal() {
        return total;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean implements Serializable {
        private int id;
        private String person;
        private String tel;
        private String address;
        /**
         * is_default is an int flag as sent by the server, not a boolean.
         */
        private int is_default;
        /**
         * select is local selection state. It is false after parsing unless the JSON has a select
         * key.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public String getPerson() {
            return person;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_default() {
            return is_default;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
