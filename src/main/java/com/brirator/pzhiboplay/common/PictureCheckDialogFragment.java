package com.brirator.pzhiboplay.common;

import android.widget.LinearLayout;

/**
 * Asks where a picture comes from: the camera or the album.
 * The listener may be set after show().
 */
public class PictureCheckDialogFragment extends OptionsDialogFragment {
    private onTakePhotoListener listener;

    public interface onTakePhotoListener {
        void takePhoto();
        void takePicker();
    }

    public void setTakePhotoListener(onTakePhotoListener listener) {
        this.listener = listener;
    }

    @Override
    void addOptions(LinearLayout layout) {
        addOption(layout, "拍照", new Runnable() {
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
    }
}
