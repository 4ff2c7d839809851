package com.brirator.pzhiboplay.Activity;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: keeps the application context for code that has no other, holds the push
 * registration id sent to the server at login, and sets up the image loader.
 */
public class MainApplication extends Application {
    private static Context appContext;

    /**
     * Push registration id of this install; null until the push service reports one.
     */
    public static String mRegistrationId;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }
}
