/* Stand-in for the PLDroid short-video SDK's PLComposeItem (not served): one picture of a slide-show video
   and how long it shows. */
package com.qiniu.pili.droid.shortvideo;

public class PLComposeItem {

    private final String filePath;
    private int durationMs;
    private int transitionTimeMs;

    public PLComposeItem(String filePath) {
        this.filePath = filePath;
    }

    public PLComposeItem setDurationMs(int durationMs) {
        this.durationMs = durationMs;
        return this;
    }

    public PLComposeItem setTransitionTimeMs(int transitionTimeMs) {
        this.transitionTimeMs = transitionTimeMs;
        return this;
    }

    String getFilePath() {
        return filePath;
    }
}
