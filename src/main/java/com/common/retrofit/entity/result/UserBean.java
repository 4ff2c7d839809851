/*
 * Holds a user's identity values: an int uid, a hashid string, nickname, hx_username and
 * hx_password, and an int thirdId. Every field is read-only through its getter.
 */
package com.common.retrofit.entity.result;

public class UserBean {
    private int uid;
    private String hashid;
    private String nickname;
    private String hx_username;
    private String hx_password;
    private int thirdId;

    public int getUid() {
        return uid;
    }

    public String getHashid() {
        return hashid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHx_username() {
        return hx_username;
    }

    public String getHx_password() {
        return hx_password;
    }

    public int getThirdId() {
        return thirdId;
    }
}
