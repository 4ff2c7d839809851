package com.common.utils.newutils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUtils {

    /** The app's cache folder: on external storage when mounted, else internal. */
    public static String getDiskCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }

    /** The folder at path, created when missing; null when it cannot be created. */
    public static File getNewFile(Application application, String path) {
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /**
     * A Uri another app may write to (e.g. the camera): a FileProvider Uri (authority
     * "<package>.fileProvider") from Android 7, a file Uri before.
     */
    public static Uri getUriFromFile(Activity activity, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }
}
