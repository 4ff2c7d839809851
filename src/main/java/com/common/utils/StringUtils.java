/*
 * Text helpers that read a whole asset file as one string and turn null into an empty string.
 */
package com.common.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class StringUtils {

    /** The text of an asset file, or "" when it cannot be read. */
    public static String getLocalJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are appended without their line breaks, so the result is the file's text
                // with its newlines removed.
                sb.append(line);
            }
        } catch (IOException e) {
            // A missing or unreadable asset is logged, and whatever was read so far is returned,
            // which may be empty.
            LogUtils.e("cannot read asset " + fileName + ": " + e);
        }
        return sb.toString();
    }

    public static String nullToStr(String str) {
        return str == null ? "" : str;
    }
}
