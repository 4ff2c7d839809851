/*
 * Adds three rows above the shared cancel row, each forwarding to one listener method. The
 * listener is read at tap time, so a row tapped while no listener is set only closes the dialog.
 */
package com.brirator.pzhiboplay.common;

import android.widget.LinearLayout;

/**
 * Asks where a video comes from: recording, the album, or a video made from photos.
 * The listener may be set after show().
 */
public class PictureCheckDialog2Fragment extends OptionsDialogFragment {
    /**
     * Null until setTakePhotoListener is called.
     */
    private onTakePhotoListener listener;

    public interface onTakePhotoListener {
        void takePhoto();
        void takePicker();
        void makeVideoFromPhotoMerge();
    }

    public void setTakePhotoListener(onTakePhotoListener listener) {
        this.listener = listener;
    }

    @Override
    void addOptions(LinearLayout layout) {
        addOption(layout, "拍摄", new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.takePhoto();
            }
        });
        addOption(layout, "从相册选择", new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.takePicker();
            }
        });
        addOption(layout, "照片合成视频", new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.makeVideoFromPhotoMerge();
            }
        });
    }
}
