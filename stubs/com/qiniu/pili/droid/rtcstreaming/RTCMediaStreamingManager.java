/* Stand-in for the PLDroid RTC streaming SDK's RTCMediaStreamingManager (not served): shut-down of the
   streaming engine, which holds nothing here. */
package com.qiniu.pili.droid.rtcstreaming;

public class RTCMediaStreamingManager {

    public static void deinit() {
    }
}
