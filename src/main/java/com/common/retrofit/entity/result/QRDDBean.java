/*
 * Gson model of a reply holding one address, goods grouped per shop, and a total_price.
 */
package com.common.retrofit.entity.result;

import com.common.module.GoodsModule;
import java.util.List;

public class QRDDBean {
    private AddressBean address;
    private List<GoodsListBean> goods_list;
    /**
     * total_price is a double, so summing prices locally can drift; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double total_price;

    public AddressBean getAddress() {
        return address;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public double getTotal_price() {
        return total_price;
    }

    /**
     * This nested AddressBean is a separate type from result.AddressBean. Its setters let a screen
     * replace the address after parsing.
     */
    public static class AddressBean {
        private int id;
        private String person;
        private String tel;
        private String address;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPerson() {
            return person;
        }

        public void setPerson(String person) {
            this.person = person;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * Groups one shop's GoodsModule items under shop_id and shop_name. message has a setter, so a
     * note can be attached per shop after parsing.
     */
    public static class GoodsListBean {
        private long shop_id;
        private String shop_name;
        private String message;
        private List<GoodsModule> lists;

        public long getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<GoodsModule> getLists() {
            return lists;
        }
    }
}
