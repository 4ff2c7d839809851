/* Stand-in for OkGo's StringCallback (not served): the body of a successful (2xx) reply as text, or the
   failure. Called on the main thread. */
package com.lzy.okgo.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public abstract void onSuccess(String body, Call call, Response response);

    /** {@code response} is null when no reply arrived. */
    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed: " + (call == null ? "" : call.request().url()), e);
    }
}
