/*
 * Turns a last-known-location query into an RxJava observable. The query runs on the io scheduler,
 * and its result, wrapped as an AMapLocation or null, arrives on the main thread. A shared
 * instance comes from get.
 */
package com.common.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.amap.api.location.AMapLocation;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Location lookups as observables.
 */
public class RxLocation {
    private static final RxLocation INSTANCE = new RxLocation();

    public static RxLocation get() {
        return INSTANCE;
    }

    /**
     * The most recent fix any enabled provider knows, without waiting for a new one; emits null
     * when there is none or location permission is missing. Delivered on the main thread.
     */
    public Observable<AMapLocation> locateLastKnown(final Context context) {
        // Application context, so the deferred work holds on to no screen.
        final Context app = context.getApplicationContext();
        // The callable runs anew on each subscription; RxJava 1 passes its null result through as
        // an item.
        return Observable.fromCallable(new Callable<AMapLocation>() {
            @Override
            public AMapLocation call() {
                Location best = lastKnown(app);
                return best == null ? null : new AMapLocation(best);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static Location lastKnown(Context context) {
        // Either permission is enough; with neither, or with no location service, the lookup
        // yields null.
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !(fine || coarse)) {
            return null;
        }
        Location best = null;
        try {
            // Only enabled providers are checked. The fix with the greatest time wins, and ties
            // keep the first one seen.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // A SecurityException from the manager also yields null.
            return null;
        }
        return best;
    }
}
