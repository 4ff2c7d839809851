/*
 * Carries a goods card for chat as a Serializable value: id, title, content, image, price and an
 * is_group flag. The five-argument constructor leaves is_group at 0; the six-argument one sets it.
 * Fields have getters only.
 */
package com.common.module;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; changing fields
 * breaks reading earlier serialized forms.
 */
public class ChatGoodsModule implements Serializable {

    String content;
    String goodImage;
    long goodId;
    String title;
    String price;
    int is_group;

    public ChatGoodsModule(){}

    public ChatGoodsModule(long goodId, String title, String content, String goodImage, String price){
        this.goodId = goodId;
        this.title = title;
        this.content = content;
        this.goodImage = goodImage;
        this.price = price;
    }

    public ChatGoodsModule(long goodId, String title, String content, String goodImage,
                           String price, int is_group){
        this.goodId = goodId;
        this.title = title;
        this.content = content;
        this.goodImage = goodImage;
        this.price = price;
        this.is_group = is_group;
    }

    public int getIs_group() {
        return is_group;
    }

    public String getContent() {
        return content;
    }

    public long getGoodId() {
        return goodId;
    }

    public String getGoodImage() {
        return goodImage;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
