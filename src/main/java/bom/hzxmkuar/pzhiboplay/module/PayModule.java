package bom.hzxmkuar.pzhiboplay.module;

import java.io.Serializable;

/**
 * What is being bought (tag and count), its price, and the chosen payment type (0 = none yet).
 */
public class PayModule implements Serializable {

    private final String tag;
    private final int number;
    private final String money;
    private int pay_type;

    public PayModule(String tag, int number, String money) {
        this.tag = tag;
        this.number = number;
        this.money = money;
    }

    public String getTag() {
        return tag;
    }

    public int getNumber() {
        return number;
    }

    public String getMoney() {
        return money;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
