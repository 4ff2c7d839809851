package com.common.anim;

import android.view.View;

/**
 * A one-shot animation of a single view.
 */
public abstract class Animation {

    public interface AnimationListener {
        void onAnimationEnd(Animation animation);
    }

    protected View view;

    public abstract void animate();
}
