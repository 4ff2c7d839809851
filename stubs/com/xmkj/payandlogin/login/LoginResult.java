/* Stand-in for the payandlogin library's LoginResult (not served): the platform (1 QQ, 3 WeChat, 5 Weibo)
   and the user it reported. */
package com.xmkj.payandlogin.login;

import com.xmkj.payandlogin.login.result.BaseUser;

public class LoginResult {

    private final int platform;
    private final BaseUser userInfo;

    public LoginResult(int platform, BaseUser userInfo) {
        this.platform = platform;
        this.userInfo = userInfo;
    }

    public int getPlatform() {
        return platform;
    }

    public BaseUser getUserInfo() {
        return userInfo;
    }
}
