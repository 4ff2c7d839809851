package com.common.rxbus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Collects a screen's subscriptions so they can all be cancelled when it goes away.
 */
public class RxManager {
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        if (subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    public void clear() {
        subscriptions.clear();
    }
}
