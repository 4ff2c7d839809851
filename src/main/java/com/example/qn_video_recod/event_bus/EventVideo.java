package com.example.qn_video_recod.event_bus;

import android.graphics.Bitmap;

/**
 * A recorded video is ready: its file path, the uploaded file id (0 until uploaded) and its
 * cover frame (may be null).
 */
public class EventVideo {
    private final String videoPath;
    private final long pid;
    private final Bitmap cover;

    public EventVideo(String videoPath, long pid, Bitmap cover) {
        this.videoPath = videoPath;
        this.pid = pid;
        this.cover = cover;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public long getPid() {
        return pid;
    }

    public Bitmap getCover() {
        return cover;
    }
}
