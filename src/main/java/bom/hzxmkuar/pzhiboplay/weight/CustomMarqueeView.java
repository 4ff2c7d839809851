/*
 * ViewFlipper that flips every 3000 ms with 500 ms slides: the incoming item moves up from one own
 * height below, and the outgoing one moves up by its own height. Items are resumed when the view
 * is attached and paused when it is detached or its items are replaced.
 */
package bom.hzxmkuar.pzhiboplay.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical marquee: shows its {@link MarqueBaseView} items one at a time, each sliding up out of
 * view as the next slides in, every few seconds.
 */
public class CustomMarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public CustomMarqueeView(Context context) {
        this(context, null);
    }

    public CustomMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * Replaces the items; flipping runs only when there is more than one.
     */
    public void startWithListView(List<MarqueBaseView> views) {
        // Old items are stopped and paused before removal, so their onPause runs while they are
        // still children.
        stopFlipping();
        pauseAll();
        removeAllViews();
        if (views == null || views.isEmpty()) {
            return;
        }
        for (MarqueBaseView view : views) {
            addView(view);
        }
        // When the view is not yet attached, onAttachedToWindow resumes the new items later.
        if (isAttachedToWindow()) {
            resumeAll();
        }
        // A single item never flips; an empty or null list leaves the view with no children.
        if (views.size() > 1) {
            startFlipping();
        }
    }

    /**
     * Casts each child, so every child is expected to be a MarqueBaseView.
     */
    private void pauseAll() {
        for (int i = 0; i < getChildCount(); i++) {
            ((MarqueBaseView) getChildAt(i)).onPause();
        }
    }

    private void resumeAll() {
        for (int i = 0; i < getChildCount(); i++) {
            ((MarqueBaseView) getChildAt(i)).onResume();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resumeAll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pauses the items before the base class detaches.
        pauseAll();
        super.onDetachedFromWindow();
    }
}
