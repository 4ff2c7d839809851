/* Stand-in for the PLDroid player SDK's PLVideoTextureView (not served): a video view for layouts; see
   PLPlayerView for what it reports. */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoTextureView extends PLPlayerView {

    /** Whole picture inside the view. */
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    /** Picture fills the view, cropped. */
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;

    public PLVideoTextureView(Context context) {
        super(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
