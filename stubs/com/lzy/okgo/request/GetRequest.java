/* Stand-in for OkGo's GetRequest (not served): a GET request built fluently and run on OkHttp. */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest {

    private final String url;
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.DEFAULT;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * The cache key and mode are only stored: execute never reads them, so each call goes to the
     * network through OkHttp, whereas OkGo uses them to keep replies in its own cache and return
     * them from it.
     */
    public GetRequest cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public GetRequest cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).get().build();
        } catch (final IllegalArgumentException e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        OkGo.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (final IOException e) {
                    onFailure(call, e);
                    return;
                }
                final String text = body;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callback.onSuccess(text, call, response);
                        } else {
                            callback.onError(call, response, new IOException("HTTP " + response.code()));
                        }
                    }
                });
            }
        });
    }
}
