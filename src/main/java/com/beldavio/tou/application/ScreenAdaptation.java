package com.beldavio.tou.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Scales every activity's display density so that the design width (in design pixels, drawn at
 * 2x) fills the screen width: a layout written for the 750x1334 design looks the same on every
 * phone.
 */
public class ScreenAdaptation {

    private final Application application;
    private final int designWidth;
    private final int designHeight;

    public ScreenAdaptation(Application application, int designWidth, int designHeight) {
        this.application = application;
        this.designWidth = designWidth;
        this.designHeight = designHeight;
    }

    public void register() {
        adapt(application.getResources().getDisplayMetrics());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adapt(activity.getResources().getDisplayMetrics());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void adapt(DisplayMetrics metrics) {
        // Portrait width is the shorter side; design sizes are given at 2x, so 750 is 375dp.
        int screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        int designDp = Math.min(designWidth, designHeight) / 2;
        float fontScale = metrics.scaledDensity / metrics.density;
        metrics.density = (float) screenWidth / designDp;
        metrics.scaledDensity = metrics.density * fontScale;
        metrics.densityDpi = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
