package com.brirator.pzhiboplay.utils;

import android.util.Log;

/**
 * Error-level log line under one tag.
 */
public class LogUtils {
    private static final String TAG = "pzhiboplay";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
