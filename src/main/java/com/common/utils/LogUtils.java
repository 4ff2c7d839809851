/*
 * Sends error and info messages to Logcat under one fixed tag, and String.valueOf turns null into
 * "null".
 */
package com.common.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "pzhibo";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
