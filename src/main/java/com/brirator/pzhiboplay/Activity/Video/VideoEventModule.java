package com.brirator.pzhiboplay.Activity.Video;

/**
 * Short-video page event: type 0 shows goods id on the goods page, type 1 returns to the video
 * page, type 2 shows shop id on the shop page.
 */
public class VideoEventModule {
    public int type;
    public long id;
    public Object extra;

    public VideoEventModule(int type, long id, Object extra) {
        this.type = type;
        this.id = id;
        this.extra = extra;
    }
}
