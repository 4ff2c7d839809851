/* Stand-in for the payandlogin library's LoginListener (not served): outcome of a third-party log-in. */
package com.xmkj.payandlogin.login;

public interface LoginListener {

    void loginSuccess(LoginResult result);

    void loginFailure(Exception e);

    void loginCancel();
}
