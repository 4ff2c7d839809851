/*
 * Holds one profile snapshot: the user's account and balance values, per-state order counts,
 * flags, and the user's shop details. Fields are read through getters. Only the four shop fields
 * shop_person, shop_tel, shop_face and shop_img have setters, so every other value stays as first
 * filled.
 */
package com.common.retrofit.entity.result;

public class UserInfoBean {
    private String nickname;
    private String face_path;
    private String jpush_id;
    private int user_type;
    private String account;
    /**
     * money and score are Strings, so any arithmetic or comparison needs them parsed first, with
     * an empty or null value handled before parsing.
     */
    private String money;
    private String score;
    private int privileges;
    private int coupon_num;
    private int goods_collection;
    private int shop_focus;
    private int browse_history;
    /**
     * The four pending_ counts are separate ints, one per order state; a missing value reads as 0,
     * which cannot be told apart from none pending.
     */
    private int pending_payment;
    private int pending_deliver;
    private int pending_confirm;
    private int pending_comment;
    /**
     * is_auth and is_pay are ints, not booleans, so tests must compare them against the values the
     * backend sends.
     */
    private int is_auth;
    private int is_pay;
    private String kefu_tel;
    /**
     * shop_id is a long, unlike the int ids elsewhere in this class, so storing it in an int can
     * truncate large ids.
     */
    private long shop_id;
    private int shop_status;
    private int shop_type;
    private String shop_type_title;
    private String shop_name;
    private String shop_person;
    private String shop_tel;
    private String shop_face;
    private String shop_img;
    private String shop_comments;
    private int order_number;
    /**
     * expire_time is an int and expire_at a String; they are separate fields, and nothing here
     * keeps them consistent.
     */
    private int expire_time;
    private String expire_at;

    public String getNickname() {
        return nickname;
    }

    public String getFace_path() {
        return face_path;
    }

    public String getJpush_id() {
        return jpush_id;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getAccount() {
        return account;
    }

    public String getMoney() {
        return money;
    }

    public String getScore() {
        return score;
    }

    public int getPrivileges() {
        return privileges;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public int getGoods_collection() {
        return goods_collection;
    }

    public int getShop_focus() {
        return shop_focus;
    }

    public int getBrowse_history() {
        return browse_history;
    }

    public int getPending_payment() {
        return pending_payment;
    }

    public int getPending_deliver() {
        return pending_deliver;
    }

    public int getPending_confirm() {
        return pending_confirm;
    }

    public int getPending_comment() {
        return pending_comment;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public String getKefu_tel() {
        return kefu_tel;
    }

    public long getShop_id() {
        return shop_id;
    }

    public int getShop_status() {
        return shop_status;
    }

    public int getShop_type() {
        return shop_type;
    }

    public String getShop_type_title() {
        return shop_type_title;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_person() {
        return shop_person;
    }

    /**
     * Setters change this instance in place, so every holder of the same object sees the new
     * value.
     */
    public void setShop_person(String shop_person) {
        this.shop_person = shop_person;
    }

    public String getShop_tel() {
        return shop_tel;
    }

    public void setShop_tel(String shop_tel) {
        this.shop_tel = shop_tel;
    }

    public String getShop_face() {
        return shop_face;
    }

    public void setShop_face(String shop_face) {
        this.shop_face = shop_face;
    }

    public String getShop_img() {
        return shop_img;
    }

    public void setShop_img(String shop_img) {
        this.shop_img = shop_img;
    }

    public String getShop_comments() {
        return shop_comments;
    }

    public int getOrder_number() {
        return order_number;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public String getExpire_at() {
        return expire_at;
    }
}
