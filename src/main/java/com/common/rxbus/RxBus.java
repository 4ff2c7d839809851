/*
 * Keeps one process-wide PublishSubject, wrapped so that posts from several threads are
 * serialized. Post pushes an event, and toObservable filters the stream by class. Subscribers only
 * get events posted after they subscribe.
 */
package com.common.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus on an RxJava 1 subject: post from any thread, observe by event type.
 */
public class RxBus {
    /**
     * The volatile field makes the double-checked lazy setup in getDefault publish a fully built
     * bus.
     */
    private static volatile RxBus defaultInstance;
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
