/*
 * Gson model of pay_sn and money, both kept as strings.
 */
package com.common.retrofit.entity.result;

public class PaySnBean {
    private String pay_sn;
    private String money;

    public String getPay_sn() {
        return pay_sn;
    }

    public String getMoney() {
        return money;
    }
}
