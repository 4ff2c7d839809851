/*
 * doInBackground gathers .mp4 and .3gp files from two folders off the main thread. onPostExecute
 * runs on the main thread and calls the callback directly rather than posting through a Handler
 * queue, so the callback runs as soon as the scan ends.
 */
package com.example.qn_video_recod.util;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.example.qn_video_recod.adapter.module.VideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Looks for the phone's videos (camera folder and the app's video folder), newest first, and
 * hands the list to the callback as Message.obj.
 */
public class ScannerAnsyTask extends AsyncTask<Void, Void, List<VideoInfo>> {
    private final Handler.Callback callback;

    public ScannerAnsyTask(Handler.Callback callback) {
        this.callback = callback;
    }

    @Override
    protected List<VideoInfo> doInBackground(Void... voids) {
        List<File> files = new ArrayList<>();
        collect(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), files);
        collect(new File(Config.VIDEO_STORAGE_DIR), files);
        // Sorts in descending order because b is compared before a, so a file modified later comes
        // earlier. Files with equal times keep the order they were collected in, because
        // Collections.sort is stable.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<VideoInfo> videos = new ArrayList<>();
        for (File file : files) {
            videos.add(new VideoInfo(file.getAbsolutePath()));
        }
        return videos;
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir.listFiles();
        // listFiles returns null for a missing or unreadable folder, which then adds nothing.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            // The extension check ignores case because the name was lower-cased first. Subfolders
            // are not searched.
            if (file.isFile() && (name.endsWith(".mp4") || name.endsWith(".3gp"))) {
                out.add(file);
            }
        }
    }

    @Override
    protected void onPostExecute(List<VideoInfo> videoInfos) {
        Message message = Message.obtain();
        message.obj = videoInfos;
        callback.handleMessage(message);
    }
}
