/* Stand-in for the PLDroid short-video SDK's PLShortVideoComposer (not served): turning pictures into a
   video needs the SDK's encoder, which is not here, so composing reports failure. */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class PLShortVideoComposer {

    private static final int ERROR_NO_ENCODER = -3;

    public PLShortVideoComposer(Context context) {
    }

    public boolean composeImages(List<PLComposeItem> items, String audioFilePath, boolean loopAudio, String destFilePath,
                                 PLDisplayMode displayMode, PLVideoEncodeSetting setting, final PLVideoSaveListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSaveVideoFailed(ERROR_NO_ENCODER);
                }
            }
        });
        return false;
    }
}
