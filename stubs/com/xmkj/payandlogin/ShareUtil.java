/* Stand-in for the payandlogin library's ShareUtil (not served). The QQ, WeChat and Weibo SDKs are not
   here, so every share is answered on the main thread with shareFailure saying it is not available. */
package com.xmkj.payandlogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xmkj.payandlogin.share.ShareListener;

public class ShareUtil {

    public static void shareMedia(Context context, final int platform, String title, String summary, String targetUrl,
                                  String thumbUrl, final ShareListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.shareFailure(new UnsupportedOperationException(Platforms.name(platform) + "分享不可用"));
                }
            }
        });
    }
}
