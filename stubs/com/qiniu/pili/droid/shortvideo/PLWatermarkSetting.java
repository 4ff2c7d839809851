/* Stand-in for the PLDroid short-video SDK's PLWatermarkSetting (not served): an image drawn over the video,
   placed by fractions of the frame, with alpha 0..255. */
package com.qiniu.pili.droid.shortvideo;

public class PLWatermarkSetting {

    private int resourceId;
    private float x;
    private float y;
    private int alpha = 255;

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
