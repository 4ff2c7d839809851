/*
 * Slides a view out by its own width or height inside a clipping FrameLayout, so the part that has
 * left the frame is hidden. animate wraps the view in that frame at its old index in the parent,
 * then runs a translation animator chosen by direction. When the animator ends, the view is hidden
 * and its translation reversed. The view is then put back in its original slot and the listener is
 * told. Setters return this so settings can be chained before animate.
 */
package com.common.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

@TargetApi(14)
public class SlideOutUnderneathAnimation extends Animation {
    /**
     * Created in animate and kept so the end callback can reverse the same animator.
     */
    ValueAnimator slideAnim;
    int direction;
    TimeInterpolator interpolator;
    long duration;
    AnimationListener listener;

    public SlideOutUnderneathAnimation(View target) {
        this.view = target;
        // Direction codes are 1 left, 2 right, 3 up and 4 down along the translation axes; the
        // default is left.
        direction = 1;
        interpolator = new AccelerateDecelerateInterpolator();
        duration = 500;
        listener = null;
    }

    @Override
    public void animate() {
        final ViewGroup parentView = (ViewGroup) view.getParent();
        final FrameLayout slideOutFrame = new FrameLayout(view.getContext());

        // The index is read before removal so the frame, and later the view itself, go back into
        // the same position among siblings.
        final int positionView = parentView.indexOfChild(view);
        // The frame copies the view's layout params so it takes the space the view had.
        slideOutFrame.setLayoutParams(view.getLayoutParams());
        // Clipping is what hides the view as it moves past the frame's edge.
        slideOutFrame.setClipChildren(true);

        parentView.removeView(view);
        slideOutFrame.addView(view);
        parentView.addView(slideOutFrame, positionView);

        switch (direction) {
            case 1:
                slideAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                        view.getTranslationX() - view.getWidth());
                break;

            case 2:
                slideAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                        view.getTranslationX() + view.getWidth());
                break;

            case 3:
                slideAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                        view.getTranslationY() - view.getHeight());
                break;

            case 4:
                slideAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                        view.getTranslationY() + view.getHeight());
                break;
        }

        AnimatorSet set = new AnimatorSet();
        set.play(slideAnim);
        set.setInterpolator(interpolator);
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Hiding first lets reverse run the translation back to its start without the view
                // being seen.
                view.setVisibility(View.INVISIBLE);
                slideAnim.reverse();
                slideOutFrame.removeAllViews();
                parentView.removeView(slideOutFrame);
                // The view is re-added with its own layout params at the saved index, still
                // invisible.
                parentView.addView(view, positionView);

                if (getListener() != null) {
                    // The listener runs only after the view is back in its parent.
                    getListener().onAnimationEnd(SlideOutUnderneathAnimation.this);
                }
            }
        });
        set.start();
    }

    public int getDirection() {
        return direction;
    }

    public SlideOutUnderneathAnimation setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    public SlideOutUnderneathAnimation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public SlideOutUnderneathAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationListener getListener() {
        return listener;
    }

    public SlideOutUnderneathAnimation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

}
