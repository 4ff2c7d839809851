/* Stand-in for the PLDroid short-video SDK's PLScreenRecorderSetting (not served): output file and size of
   a screen recording. */
package com.qiniu.pili.droid.shortvideo;

public class PLScreenRecorderSetting {

    private String recordFile;
    private boolean inputAudioEnabled;
    private int width;
    private int height;
    private int dpi;

    public PLScreenRecorderSetting setRecordFile(String path) {
        this.recordFile = path;
        return this;
    }

    public PLScreenRecorderSetting setInputAudioEnabled(boolean enabled) {
        this.inputAudioEnabled = enabled;
        return this;
    }

    /**
     * Size and dpi are only stored here, while the SDK sizes its capture from them.
     */
    public PLScreenRecorderSetting setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public PLScreenRecorderSetting setDpi(int dpi) {
        this.dpi = dpi;
        return this;
    }

    public String getRecordFile() {
        return recordFile;
    }
}
