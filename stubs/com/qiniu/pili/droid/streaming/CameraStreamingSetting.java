/* Stand-in for the PLDroid streaming SDK's CameraStreamingSetting (not served): which camera streams. */
package com.qiniu.pili.droid.streaming;

public class CameraStreamingSetting {

    private int cameraId;

    public CameraStreamingSetting setCameraId(int cameraId) {
        this.cameraId = cameraId;
        return this;
    }

    public int getCameraId() {
        return cameraId;
    }
}
