/*
 * Holds a shop's face, tel, image and person strings with a getter and a setter for each; the
 * explicit no-arg constructor leaves all four null.
 */
package com.common.module;

public class ShopManagerModule {
    public ShopManagerModule() {
    }

    /**
     * All four String fields come from this one declaration and are package-private.
     */
    String shop_face, tel, shop_img, person;


    public String getShop_face() {
        return shop_face;
    }

    public void setShop_face(String shop_face) {
        this.shop_face = shop_face;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getShop_img() {
        return shop_img;
    }

    public void setShop_img(String shop_img) {
        this.shop_img = shop_img;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }
}
