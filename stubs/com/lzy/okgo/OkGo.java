/* Stand-in for the OkGo HTTP library (not served): builds requests that OkHttp (served) carries out. */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static OkHttpClient client;

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /** The one client all requests share. */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
