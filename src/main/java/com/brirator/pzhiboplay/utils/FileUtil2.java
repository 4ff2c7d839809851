package com.brirator.pzhiboplay.utils;

import java.io.File;

/**
 * Makes sure the folder of a path exists and hands the path back. A path ending in "/" is a
 * folder itself; otherwise its parent folder is created.
 */
public class FileUtil2 {

    public static String checkDirPath(String path) {
        if (path == null || path.isEmpty()) {
            return path;
        }
        File file = new File(path);
        File dir = path.endsWith("/") ? file : file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }
}
