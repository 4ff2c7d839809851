/*
 * Resolves a color resource id to its color value by delegating to ContextCompat.
 */
package com.common.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ResourceUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
