package com.widget.playvideoview;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Control bar for the replay player screen; created there but not attached to the player, so it
 * only exists as a view.
 */
public class MediaController extends FrameLayout {

    public MediaController(Activity activity) {
        super(activity);
    }
}
