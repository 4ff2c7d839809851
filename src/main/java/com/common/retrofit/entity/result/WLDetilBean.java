/*
 * Holds one shipment's detail: code, tel, address and goods_img strings at the top level, then
 * lists of groups, each with a title and LogisticsDataBean entries of accept time and station.
 */
package com.common.retrofit.entity.result;

import java.util.List;

public class WLDetilBean {
    private String code;
    private String tel;
    private String address;
    private String goods_img;
    private List<ListsBean> lists;

    public String getCode() {
        return code;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private String title;
        private List<LogisticsDataBean> logisticsData;

        public String getTitle() {
            return title;
        }

        public List<LogisticsDataBean> getLogisticsData() {
            return logisticsData;
        }

        /**
         * Carries the same two values as WLDBean's time and station but has no title of its own; a
         * flat row needs the enclosing ListsBean's title added.
         */
        public static class LogisticsDataBean {
            private String acceptTime;
            private String acceptStation;

            public String getAcceptTime() {
                return acceptTime;
            }

            public String getAcceptStation() {
                return acceptStation;
            }
        }
    }
}
