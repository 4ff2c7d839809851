/* Stand-in for the PLDroid short-video SDK's PLVideoFrame (not served): one decoded picture of a video and
   the rotation to show it with. */
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;

public class PLVideoFrame {

    private final Bitmap bitmap;
    private final int rotation;

    PLVideoFrame(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    public Bitmap toBitmap() {
        return bitmap;
    }

    public int getRotation() {
        return rotation;
    }
}
