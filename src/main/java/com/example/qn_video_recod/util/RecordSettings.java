/*
 * Tables of recording options for the short-video SDK's camera and encoder: preview aspect ratios,
 * preview size levels, video bitrates, audio channel counts and recording speeds. A caller picks
 * an option by its index into each array, so changing the order of entries changes which option an
 * index picks.
 */
package com.example.qn_video_recod.util;

import com.qiniu.pili.droid.shortvideo.PLCameraSetting;

/**
 * Recording presets, picked by index.
 */
public class RecordSettings {
    public static final PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO[] PREVIEW_SIZE_RATIO_ARRAY = {
            PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3,
            PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9
    };

    public static final PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL[] PREVIEW_SIZE_LEVEL_ARRAY = {
            PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_240P,
            PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_360P,
            PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_480P,
            PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P,
            PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_960P,
            PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_1080P
    };

    /** Bits per second. */
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = {
            500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000, 2000 * 1000, 2500 * 1000, 4000 * 1000
    };

    /**
     * Channel counts: index 0 gives mono (1 channel) and index 1 gives stereo (2 channels).
     */
    public static final int[] AUDIO_CHANNEL_NUM_ARRAY = {1, 2};

    /**
     * Speed factors in ascending order, with 1.0 at index 2, the middle of the five entries.
     */
    public static final double[] RECORD_SPEED_ARRAY = {0.25, 0.5, 1.0, 2.0, 4.0};
}
