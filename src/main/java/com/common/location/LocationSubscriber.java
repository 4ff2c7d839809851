package com.common.location;

import com.amap.api.location.AMapLocation;

import rx.Subscriber;

/**
 * Receives one location lookup: a fix goes to onLocatedSuccess, no fix or an error to
 * onLocatedFail (with null when there is no location at all).
 */
public abstract class LocationSubscriber extends Subscriber<AMapLocation> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onLocatedFail(null);
    }

    @Override
    public void onNext(AMapLocation location) {
        if (location == null) {
            onLocatedFail(null);
        } else {
            onLocatedSuccess(location);
        }
    }

    public abstract void onLocatedSuccess(AMapLocation location);

    public abstract void onLocatedFail(AMapLocation location);
}
