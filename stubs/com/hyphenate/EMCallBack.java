/* Stand-in for the Hyphenate chat SDK's EMCallBack (not served): result of log-in and of sending a message. */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
