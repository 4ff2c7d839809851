/* Stand-in for the PLDroid short-video SDK's PLRecordSetting (not served): recording limit (ms) and the
   output file. */
package com.qiniu.pili.droid.shortvideo;

public class PLRecordSetting {

    private long maxRecordDuration = 10 * 1000;
    private String videoCacheDir;
    private String videoFilepath;

    public PLRecordSetting setMaxRecordDuration(long durationMs) {
        this.maxRecordDuration = durationMs;
        return this;
    }

    public long getMaxRecordDuration() {
        return maxRecordDuration;
    }

    public PLRecordSetting setVideoCacheDir(String dir) {
        this.videoCacheDir = dir;
        return this;
    }

    public PLRecordSetting setVideoFilepath(String path) {
        this.videoFilepath = path;
        return this;
    }

    public String getVideoFilepath() {
        return videoFilepath;
    }
}
