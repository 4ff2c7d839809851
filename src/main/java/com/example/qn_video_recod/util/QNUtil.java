package com.example.qn_video_recod.util;

import java.io.File;

/**
 * State shared by the recorder, editor and photo merge: the base name of the video being made
 * (without folder and ".mp4") and the recorder's section cache folder.
 */
public class QNUtil {
    public static String qnSaveNativePath = "";
    public static String cachePath = Config.VIDEO_STORAGE_DIR + "cache/";

    /**
     * Removes the recorder's cached sections.
     */
    public static void deleteCache() {
        File[] files = new File(cachePath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
