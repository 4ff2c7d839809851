/*
 * Represents one order as a Serializable value: ids, payment and logistics details, buyer contact,
 * shop info, group fields, status and its goods. Most fields only have getters, and goodsList
 * alone can be replaced through a setter.
 */
package com.common.module;

import java.io.Serializable;
import java.util.List;

public class OrderModule implements Serializable {
    /**
     * Unmarked fields are package-private and can be assigned by other classes in
     * com.common.module. shop_id, shop_name, order_id, status, status_t, total_price and goodsList
     * are private and reachable only through their accessors.
     */
    long id;
    long uid;
    long shop_uid;
    /**
     * Several String fields are declared in one statement; pay_money and total_price are text, so
     * no numeric rounding happens in this class.
     */
    String out_trade_no, pay_money, pay_sn, order_sn;
    int pay_type;
    int pay_status;
    String comments;
    String person;
    String tel;
    String address;
    String logistics_com;
    /**
     * create_time and update_time are longs here, while OrderDetailModule keeps its times as
     * strings, so values moved between the two need an explicit conversion.
     */
    long create_time;
    long update_time;
    String logistics_code;
    private long shop_id;
    private String shop_name;
    private long order_id;
    private int status;
    private String status_t;
    private String total_price;
    int group_type;
    String group_info;
    String group_delivery_time;
    String shop_face;
    String hx_username;
    int comments_num;
    /**
     * Serializing an OrderModule also serializes goodsList and share, so GoodsModule,
     * ShareInfoBean and the list implementation must be serializable too.
     */
    private List<GoodsModule> goodsList;
    ShareInfoBean share;

    public ShareInfoBean getShare() {
        return share;
    }

    public String getGroup_delivery_time() {
        return group_delivery_time;
    }

    public String getGroup_info() {
        return group_info;
    }

    public int getGroup_type() {
        return group_type;
    }

    public String getShop_face() {
        return shop_face;
    }

    public String getHx_username() {
        return hx_username;
    }

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public long getShop_uid() {
        return shop_uid;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPay_money() {
        return pay_money;
    }

    public int getPay_type() {
        return pay_type;
    }

    public int getPay_status() {
        return pay_status;
    }

    public String getComments() {
        return comments;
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

    public String getLogistics_com() {
        return logistics_com;
    }

    public String getLogistics_code() {
        return logistics_code;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public int getComments_num() {
        return comments_num;
    }

    public long getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getStatus() {
        return status;
    }

    public long getOrder_id() {
        return order_id;
    }

    public String getStatus_t() {
        return status_t;
    }

    public String getTotal_price() {
        return total_price;
    }

    /**
     * Stores the given list reference without copying it; passing null clears it, and later
     * changes to the caller's list show through getGoodsList.
     */
    public void setGoodsList(List<GoodsModule> goodsList) {
        this.goodsList = goodsList;
    }

    public List<GoodsModule> getGoodsList() {
        return goodsList;
    }
}
