/*
 * Set of share values built only through the constructor; there are no setters, so each field
 * keeps what the constructor was given.
 */
package com.common.retrofit.entity.result;

public class ShareBean {
    private String title;
    private String img;
    private String content;
    private String url;
    private int uid;

    /**
     * Arguments go in field order: title, img, content, url, then the int uid.
     */
    public ShareBean(String title, String img, String content, String url, int uid) {
        this.title = title;
        this.img = img;
        this.content = content;
        this.url = url;
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getUid() {
        return uid;
    }
}
