/*
 * Creates a timestamp-named .jpg path under the disk cache "image" folder for the camera to write
 * to. It saves that path in preferences so the result handler can find the same file later.
 * getCurrentImageUri must be called before the camera starts, and getCurrentFile is called after
 * the camera returns.
 */
package com.brirator.pzhiboplay.utils.newutils;

import android.app.Activity;
import android.net.Uri;

import com.common.utils.newutils.FileUtils;
import com.brirator.pzhiboplay.utils.FileUtil2;

import java.io.File;

public class CurrentImageFileUtils {

    public static final String saveFileKey = "curFilePath";
    //获取当前图片(如果得到的文件是null, 说明没有创建文件夹)
    public static File getCurrentImageFile(Activity activity) {
        String sdPath = FileUtil2.checkDirPath(FileUtils.getDiskCacheDir(activity) + "/image/");
        File file = new File(sdPath, getCurrentImageName());
        // If the folder cannot be made, null is returned and no path is saved.
        if (!file.getParentFile().exists()){
            boolean mkdirs = file.getParentFile().mkdirs();
            if (!mkdirs) return null;
        }
        // Each call overwrites the saved path, so only the most recent file can be recovered.
        saveCurrentFilePath(activity, file.getPath());
        return file;
    }

    private static void saveCurrentFilePath(Activity activity, String filePath){
        NativeDataUtils.getInstance(activity).saveString(CurrentImageFileUtils.saveFileKey, filePath);
    }

    public static File getCurrentFile(Activity activity){
        File file = new File(NativeDataUtils.getInstance(activity).getString(CurrentImageFileUtils.saveFileKey));
        // Null here means the saved file was never written, for example when the camera produced
        // nothing.
        if (!file.exists()) return null;
        return file;
    }

    public static Uri getCurrentImageUri(Activity activity) {
        return FileUtils.getUriFromFile(activity, getCurrentImageFile(activity));
    }

    //按当前时间生成文件的名字
    private static String getCurrentImageName() {
        // The name uses milliseconds, so two calls in the same millisecond give the same name.
        return System.currentTimeMillis() + ".jpg";
    }

}
