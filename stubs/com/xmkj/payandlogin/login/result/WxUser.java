/* Stand-in for the payandlogin library's WxUser (not served): the WeChat user who logged in. */
package com.xmkj.payandlogin.login.result;

public class WxUser extends BaseUser {

    public WxUser(String openId, String nickname, int sex, String headImageUrl) {
        super(openId, nickname, sex, headImageUrl);
    }
}
