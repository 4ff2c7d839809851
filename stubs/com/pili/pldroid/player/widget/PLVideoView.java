/* Stand-in for the PLDroid player SDK's PLVideoView (not served): a video view for layouts; see PLPlayerView
   for what it reports. */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoView extends PLPlayerView {

    public PLVideoView(Context context) {
        super(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
