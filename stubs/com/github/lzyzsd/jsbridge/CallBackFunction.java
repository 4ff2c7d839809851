/* Stand-in for the JsBridge library's CallBackFunction (not served): answers the page's call with data. */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
