package com.brirator.pzhiboplay.utils;

import android.content.Context;

/**
 * Converts between dp and pixels with the screen density, rounding to the nearest pixel.
 */
public class DpUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
