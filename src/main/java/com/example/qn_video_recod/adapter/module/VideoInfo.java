package com.example.qn_video_recod.adapter.module;

/**
 * A video found on the phone.
 */
public class VideoInfo {
    private final String path;

    public VideoInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
