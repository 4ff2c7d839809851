/* Stand-in for the PLDroid streaming SDK's AVCodecType (not served): software or hardware encoding. */
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC, HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC
}
