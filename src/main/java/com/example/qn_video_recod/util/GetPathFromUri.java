package com.example.qn_video_recod.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * File paths, titles and thumbnails for media picked through a Uri.
 */
public class GetPathFromUri {

    /**
     * The file path behind a file or media-store Uri; null when it cannot be found.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryColumn(context, uri, MediaStore.MediaColumns.DATA, null, null);
        }
        return uri.getPath();
    }

    /**
     * The title of an audio item (its file name when the media store has no title).
     */
    public static String getTitleColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String title = queryColumn(context, uri, MediaStore.MediaColumns.TITLE, selection, selectionArgs);
        if (TextUtils.isEmpty(title) && uri != null) {
            title = uri.getLastPathSegment();
        }
        return title;
    }

    /**
     * The first frame of a video file, or null when it cannot be read.
     */
    public static Bitmap getVideoThumbnail(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static String queryColumn(Context context, Uri uri, String column, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
