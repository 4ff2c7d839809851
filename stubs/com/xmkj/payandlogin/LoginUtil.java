/* Stand-in for the payandlogin library's LoginUtil (not served). The QQ, WeChat and Weibo SDKs are not
   here, so every log-in is answered on the main thread with loginFailure saying it is not available. */
package com.xmkj.payandlogin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xmkj.payandlogin.login.LoginListener;

public class LoginUtil {

    public static void login(Activity activity, final int platform, final LoginListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.loginFailure(new UnsupportedOperationException(Platforms.name(platform) + "登录不可用"));
                }
            }
        });
    }
}
