package com.brirator.pzhiboplay.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed version name of this app, "" when the package manager does not know it.
 */
public class APKVersionCodeUtils {

    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
