/*
 * Opens test.jpg at the root of external storage for writing, which creates the file or empties
 * it, and then closes it.
 */
package com.brirator.pzhiboplay.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    // 生成图片文件
    public void compress(Bitmap.CompressFormat outputFormat, int filesize) {
        FileOutputStream fos;
        try {
            File tempFile = new File(Environment.getExternalStorageDirectory(), "test.jpg");

            fos = new FileOutputStream(tempFile);
            if (fos == null) {
                return;
            }
        } catch (FileNotFoundException e) {
            // If the file cannot be opened, the stack trace is printed and the method returns,
            // since there is no stream to close.
            e.printStackTrace();
            return;
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
