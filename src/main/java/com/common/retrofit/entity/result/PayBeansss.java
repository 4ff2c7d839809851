/*
 * Gson model of payment parameters: an alipay string, and wxpay as a list of parameter sets with
 * appid, partnerid, prepayid, noncestr, timestamp, package and sign.
 */
package com.common.retrofit.entity.result;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PayBeansss {
    private String alipay;
    /**
     * wxpay is a list, so a caller that takes one element, such as get(0), must first check that
     * the list is non-null and non-empty.
     */
    private List<WxpayBean> wxpay;

    public String getAlipay() {
        return alipay;
    }

    public List<WxpayBean> getWxpay() {
        return wxpay;
    }

    public static class WxpayBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
