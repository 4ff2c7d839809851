/*
 * Gson model of one shop record. It holds the title, contact person and tel, region ids and names,
 * address and floor, sell_sn, main_type, arbitration name, number and images, and two id_cart
 * fields, each with a matching image field. It has getters only, so it is read-only after parsing.
 */
package com.common.retrofit.entity.result;

public class SHBean {
    private String title;
    private String person;
    private String tel;
    private String shop_face;
    /**
     * Image data comes in pairs: shop_face with shop_face_img, shop_img with shop_img_img,
     * arbitration_img with arbitration_img_img. Each pair is two independent strings, and nothing
     * here keeps them consistent.
     */
    private String shop_face_img;
    private String shop_img;
    private String shop_img_img;
    /**
     * The region is held twice, as province_id, city_id and area_id and as the matching _text
     * names. An id whose key is absent parses as 0.
     */
    private int province_id;
    private int city_id;
    private int area_id;
    private String province_text;
    private String city_text;
    private String area_text;
    private String address;
    private String floor;
    private String sell_sn;
    /**
     * main_type is a plain int, so it is 0 when the key is absent.
     */
    private int main_type;
    private String arbitration_name;
    private String arbitration_sn;
    private String arbitration_img;
    private String arbitration_img_img;
    /**
     * id_cart_1 pairs with id_cart_img_1 and id_cart_2 pairs with id_cart_img_2. As with the other
     * pairs, the two members of each pair are parsed independently.
     */
    private String id_cart_1;
    private String id_cart_2;
    private String id_cart_img_1;
    private String id_cart_img_2;

    public String getTitle() {
        return title;
    }

    public String getPerson() {
        return person;
    }

    public String getTel() {
        return tel;
    }

    public String getShop_face() {
        return shop_face;
    }

    public String getShop_face_img() {
        return shop_face_img;
    }

    public String getShop_img() {
        return shop_img;
    }

    public String getShop_img_img() {
        return shop_img_img;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getProvince_text() {
        return province_text;
    }

    public String getCity_text() {
        return city_text;
    }

    public String getArea_text() {
        return area_text;
    }

    public String getAddress() {
        return address;
    }

    public String getFloor() {
        return floor;
    }

    public String getSell_sn() {
        return sell_sn;
    }

    public int getMain_type() {
        return main_type;
    }

    public String getArbitration_name() {
        return arbitration_name;
    }

    public String getArbitration_sn() {
        return arbitration_sn;
    }

    public String getArbitration_img() {
        return arbitration_img;
    }

    public String getArbitration_img_img() {
        return arbitration_img_img;
    }

    public String getId_cart_1() {
        return id_cart_1;
    }

    public String getId_cart_2() {
        return id_cart_2;
    }

    public String getId_cart_img_1() {
        return id_cart_img_1;
    }

    public String getId_cart_img_2() {
        return id_cart_img_2;
    }
}
