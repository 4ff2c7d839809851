/*
 * Reads and writes string, int and boolean settings in one private SharedPreferences file. Each
 * getter and setter looks the file up again through the application context, so none of them can
 * be called before MainApplication has that context available.
 */
package com.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirator.pzhiboplay.Activity.MainApplication;

/**
 * App settings in one SharedPreferences file. Missing values read as false, 0 and "".
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp() {
        return MainApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setShareString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value even before it is saved.
        sp().edit().putString(key, value).apply();
    }

    public static String getShareString(String key) {
        return sp().getString(key, "");
    }

    public static void setShareInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getShareInt(String key) {
        return sp().getInt(key, 0);
    }

    public static void setShareBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getShareBoolean(String key) {
        return sp().getBoolean(key, false);
    }
}
