/* Stand-in for the PLDroid short-video SDK's PLMicrophoneSetting (not served): microphone capture settings
   (an AudioFormat channel mask). */
package com.qiniu.pili.droid.shortvideo;

import android.media.AudioFormat;

public class PLMicrophoneSetting {

    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;

    public PLMicrophoneSetting setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
        return this;
    }
}
