package bom.hzxmkuar.pzhiboplay.weight;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One item of a {@link CustomMarqueeView}. Subclasses inflate their layout into this view; the
 * marquee calls onResume when it is attached to a window and onPause when it is detached or its
 * items are replaced, so items with timers start and stop them there.
 */
public abstract class MarqueBaseView extends FrameLayout {

    public MarqueBaseView(Context context) {
        super(context);
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
