/* Stand-in for the payandlogin library's user profile base (not served): what a platform says about the
   user who logged in. */
package com.xmkj.payandlogin.login.result;

public class BaseUser {

    private final String openId;
    private final String nickname;
    private final int sex;
    private final String headImageUrl;

    public BaseUser(String openId, String nickname, int sex, String headImageUrl) {
        this.openId = openId;
        this.nickname = nickname;
        this.sex = sex;
        this.headImageUrl = headImageUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }
}
