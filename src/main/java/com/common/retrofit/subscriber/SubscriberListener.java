package com.common.retrofit.subscriber;

/**
 * Result callbacks of one request, called on the main thread.
 */
public abstract class SubscriberListener<T> {

    public abstract void onNext(T t);

    /**
     * @param code the envelope's failure code, an HTTP status, or a negative transport code
     */
    public abstract void onError(String msg, int code);
}
