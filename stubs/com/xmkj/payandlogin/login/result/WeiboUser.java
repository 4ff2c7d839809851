/* Stand-in for the payandlogin library's WeiboUser (not served): the Weibo user who logged in. */
package com.xmkj.payandlogin.login.result;

public class WeiboUser extends BaseUser {

    public WeiboUser(String openId, String nickname, int sex, String headImageUrl) {
        super(openId, nickname, sex, headImageUrl);
    }
}
