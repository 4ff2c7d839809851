/*
 * Converts dp to pixels and back using the screen density, rounding by adding 0.5 before
 * truncating: 10 dp at density 2.75 gives 28 px.
 */
package com.common.utils;

import android.content.Context;

public class SizeUtils {

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }
}
