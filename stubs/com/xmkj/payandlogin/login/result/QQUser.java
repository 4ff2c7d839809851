/* Stand-in for the payandlogin library's QQUser (not served): the QQ user who logged in. */
package com.xmkj.payandlogin.login.result;

public class QQUser extends BaseUser {

    public QQUser(String openId, String nickname, int sex, String headImageUrl) {
        super(openId, nickname, sex, headImageUrl);
    }
}
