/* Stand-in for the EasyPay library's AlipayInfoImpli (not served): the signed Alipay order string. */
package com.xgr.easypay.alipay;

public class AlipayInfoImpli {

    private String orderInfo;

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
