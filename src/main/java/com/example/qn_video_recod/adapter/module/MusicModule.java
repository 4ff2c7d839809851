package com.example.qn_video_recod.adapter.module;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

/**
 * Background music for the editor: a file picked by the user (path) or a bundled track
 * (name, descriptor and cover).
 */
public class MusicModule {
    private String musicPath;
    private String name;
    private AssetFileDescriptor fileDescriptor;
    private Bitmap cover;

    public MusicModule(String name, String musicPath, Bitmap cover) {
        this.name = name;
        this.musicPath = musicPath;
        this.cover = cover;
    }

    public MusicModule(String name, AssetFileDescriptor fileDescriptor, Bitmap cover) {
        this.name = name;
        this.fileDescriptor = fileDescriptor;
        this.cover = cover;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public AssetFileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public String getName() {
        return name;
    }

    public Bitmap getCover() {
        return cover;
    }
}
