/*
 * Adapts an RxJava 1 subscriber to a SubscriberListener: each reply goes to onNext, and each
 * failure is sorted by exception type into a message and a code for onError. Completion does
 * nothing.
 */
package com.common.retrofit.subscriber;

import android.util.Log;

import com.common.retrofit.base.ApiException;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Hands a request's result to its SubscriberListener: the reply to onNext, and any failure as a
 * message and code to onError.
 */
public class CommonSubscriber<T> extends Subscriber<T> {
    /**
     * These codes are negative so they never clash with HTTP statuses, which onError also passes
     * on as codes.
     */
    static final int CODE_NETWORK = -1;
    static final int CODE_TIMEOUT = -2;
    static final int CODE_PARSE = -3;
    static final int CODE_UNKNOWN = -4;

    private final SubscriberListener<T> listener;

    public CommonSubscriber(SubscriberListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("CommonSubscriber", "request failed", e);
        // The failure is logged even when there is no listener, and is then dropped.
        if (listener == null) {
            return;
        }
        if (e instanceof ApiException) {
            listener.onError(e.getMessage(), ((ApiException) e).getCode());
        } else if (e instanceof HttpException) {
            // A 404 reply, for example, reaches the listener as code 404 with the status in the
            // message.
            int status = ((HttpException) e).code();
            listener.onError("服务器错误(" + status + ")", status);
        } else if (e instanceof SocketTimeoutException) {
            listener.onError("网络连接超时，请稍后重试", CODE_TIMEOUT);
        } else if (e instanceof IOException) {
            listener.onError("网络连接失败，请检查网络", CODE_NETWORK);
        } else if (e instanceof JsonParseException) {
            listener.onError("数据解析错误", CODE_PARSE);
        } else {
            listener.onError(e.getMessage() == null ? "请求失败" : e.getMessage(), CODE_UNKNOWN);
        }
    }

    @Override
    public void onNext(T t) {
        if (listener != null) {
            listener.onNext(t);
        }
    }
}
