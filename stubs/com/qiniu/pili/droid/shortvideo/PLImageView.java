/* Stand-in for the PLDroid short-video SDK's PLImageView (not served): an image sticker view. */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PLImageView extends ImageView {

    public PLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
