/* Stand-in for the PLDroid short-video SDK's PLAudioEncodeSetting (not served): audio encoder settings. */
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {

    private int channels = 1;
    private boolean hwCodecEnabled;

    public PLAudioEncodeSetting setChannels(int channels) {
        this.channels = channels;
        return this;
    }

    public PLAudioEncodeSetting setHWCodecEnabled(boolean enabled) {
        this.hwCodecEnabled = enabled;
        return this;
    }
}
