/*
 * Builds and caches the Retrofit instances that the API clients share, and runs their calls off
 * the main thread. getRetrofit joins the base_url resource with a subclass's getHttpUrl prefix and
 * keeps one Retrofit per resulting URL. All of these Retrofits share one lazily built OkHttpClient
 * with 15-second timeouts, and each asks EnvelopeConverterFactory to read response bodies.
 * toSubscribe and toOtherSubscribe pass an Observable through schedule. schedule checks any
 * HttpRespBean reply with checkEnvelope, runs the request on the io scheduler and delivers the
 * result on the Android main thread.
 */
package com.common.retrofit.base;

import com.brirator.pzhiboplay.Activity.MainApplication;
import com.brirator.pzhiboplay.R;
import com.common.retrofit.entity.resultImpl.HttpRespBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Base of the *Methods clients: one Retrofit per path prefix, on the backend address held in the
 * string resource base_url. Replies are unwrapped from the {code, msg, data} envelope.
 */
public abstract class BaseMethods {
    static final int SUCCESS_CODE = 200;
    private static final int TIMEOUT_SECONDS = 15;

    private static final Gson GSON = new Gson();
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();
    private static OkHttpClient client;

    /**
     * Path prefix of this client's endpoints, ending with "/".
     */
    protected abstract String getHttpUrl();

    /**
     * Reads base_url on every call, so the cache key is the full URL; for example, base_url B with
     * prefix "user/" keys B + "user/". Lookup and creation both happen under the lock on
     * RETROFITS, so the HashMap is never used by two threads at once and each URL gets exactly one
     * Retrofit.
     */
    protected Retrofit getRetrofit() {
        String url = MainApplication.getAppContext().getString(R.string.base_url) + getHttpUrl();
        synchronized (RETROFITS) {
            Retrofit retrofit = RETROFITS.get(url);
            if (retrofit == null) {
                // Built once, under the same lock, and reused by every Retrofit, so all of them
                // share its connection pool and timeouts.
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .build();
                }
                // Retrofit asks converter factories in order. EnvelopeConverterFactory never
                // declines a response body, so GsonConverterFactory after it only serves request
                // bodies.
                retrofit = new Retrofit.Builder()
                        .baseUrl(url)
                        .client(client)
                        .addConverterFactory(new EnvelopeConverterFactory(GSON))
                        .addConverterFactory(GsonConverterFactory.create(GSON))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build();
                RETROFITS.put(url, retrofit);
            }
            return retrofit;
        }
    }

    /**
     * Subscribes at once and returns nothing, so cancelling goes through the Subscriber itself,
     * which is also a Subscription.
     */
    protected <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        schedule(observable).subscribe(subscriber);
    }

    /**
     * Runs the same pipeline as toSubscribe.
     */
    protected <T> void toOtherSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        schedule(observable).subscribe(subscriber);
    }

    /**
     * The map runs on the io thread together with the request. An ApiException thrown there
     * reaches the subscriber's onError on the main thread instead of onNext.
     */
    private static <T> Observable<T> schedule(Observable<T> observable) {
        return observable
                .map(new Func1<T, T>() {
                    @Override
                    public T call(T reply) {
                        // Only replies declared as HttpRespBean still carry an unchecked envelope;
                        // replies of every other type were already checked and unwrapped by
                        // EnvelopeConverterFactory.
                        if (reply instanceof HttpRespBean) {
                            checkEnvelope((HttpRespBean<?>) reply);
                        }
                        return reply;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A null envelope, such as a body that Gson reads as null, becomes code -1. Any code other
     * than 200 throws with the server's own code and msg; for example, code 401 with msg "x"
     * throws ApiException(401, "x").
     */
    static void checkEnvelope(HttpRespBean<?> envelope) {
        if (envelope == null) {
            throw new ApiException(-1, "服务器无响应");
        }
        if (envelope.getCode() != SUCCESS_CODE) {
            throw new ApiException(envelope.getCode(), envelope.getMsg());
        }
    }
}
