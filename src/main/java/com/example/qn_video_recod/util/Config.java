package com.example.qn_video_recod.util;

import android.os.Environment;

/**
 * Where recorded, edited and merged short videos are written.
 */
public class Config {
    public static final String VIDEO_STORAGE_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/pgc/video/";
}
