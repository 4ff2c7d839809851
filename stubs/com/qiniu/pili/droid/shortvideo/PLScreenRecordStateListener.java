/* Stand-in for the PLDroid short-video SDK's PLScreenRecordStateListener (not served). */
package com.qiniu.pili.droid.shortvideo;

public interface PLScreenRecordStateListener {

    void onReady();

    void onError(int errorCode);

    void onRecordStarted();

    void onRecordStopped();
}
