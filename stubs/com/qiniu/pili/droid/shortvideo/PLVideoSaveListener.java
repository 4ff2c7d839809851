/* Stand-in for the PLDroid short-video SDK's PLVideoSaveListener (not served): outcome of writing a video
   file; progress runs from 0 to 1. */
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {

    void onSaveVideoSuccess(String filePath);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}
