package com.brirator.pzhiboplay.common;

import android.widget.LinearLayout;

/**
 * Picks the map app used to show a shop's location: Baidu Map or Tencent Map.
 * The listener may be set after show().
 */
public class Map_Fragment extends OptionsDialogFragment {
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
        addOption(layout, "百度地图", new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.takePhoto();
            }
        });
        addOption(layout, "腾讯地图", new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.takePicker();
            }
        });
    }
}
