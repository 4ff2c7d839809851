/* Stand-in for the JsBridge library's DefaultHandler (not served): answers calls to handler names nobody
   registered with no data. */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
