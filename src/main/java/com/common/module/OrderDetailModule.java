/*
 * Carries the details of one order as a Serializable value with getters only: buyer contact, shop,
 * goods, group fields, money amounts, status codes and time strings. The fields are
 * package-private and have no setters, so they are assigned only from outside this class.
 */
package com.common.module;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization writes every non-transient field. The GoodsModule objects in goodsList, the
 * ShareInfoBean in share and both List implementations must therefore also be serializable, or
 * ObjectOutputStream throws NotSerializableException.
 */
public class OrderDetailModule implements Serializable {
    long id;
    long shop_id;
    List<GoodsModule> goodsList;
    String person;
    String tel;
    String address;
    String shop_name;
    String shop_face;
    String hx_username;
    int is_group;
    /**
     * Money amounts, including total_price and pay_money below, are held as strings and never
     * parsed here, so their format is whatever was assigned.
     */
    String free_money, coupon_money;
    ShareInfoBean share;
    String group_info;
    int group_number;
    List<String> group_user;
    int status;
    int pay_status;
    String total_price, pay_money, order_sn;
    /**
     * Every time field here is a string, unlike OrderModule, where create_time and update_time are
     * longs.
     */
    String create_time;
    String pay_time;
    String delivery_time;
    String transaction_time;
    String status_t;
    String out_trade_no;

    public int getIs_group() {
        return is_group;
    }

    public ShareInfoBean getShare() {
        return share;
    }

    /**
     * Returns the stored list itself, not a copy; it is null if the field was never assigned.
     */
    public List<String> getGroup_user() {
        return group_user;
    }

    public int getGroup_number() {
        return group_number;
    }

    public String getGroup_info() {
        return group_info;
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

    public long getShop_id() {
        return shop_id;
    }

    public String getFree_money() {
        return free_money;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public List<GoodsModule> getGoodsList() {
        return goodsList;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getStatus() {
        return status;
    }

    public String getHx_username() {
        return hx_username;
    }

    public long getId() {
        return id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_face() {
        return shop_face;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public String getTransaction_time() {
        return transaction_time;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getStatus_t() {
        return status_t;
    }
}
