/*
 * Extends the platform LinearLayout so that, once a gesture is judged a horizontal drag, it stops
 * intercepting and leaves the touch stream to its children. Vertical or small moves fall back to
 * the default interception logic.
 */
package com.brirator.pzhiboplay.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class LinearLayout extends android.widget.LinearLayout {

    private float startX;
    private float startY;
    private boolean mIsVpDragger;
    /**
     * Minimum travel in pixels, read from the context's ViewConfiguration, before a move counts as
     * a drag rather than a tap.
     */
    private int mTouchSlop;

    public LinearLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public LinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public LinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Lets horizontal drags pass through to children (e.g. a ViewPager) instead of intercepting them.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                // Each new gesture starts undecided, so a horizontal verdict from the previous
                // gesture never carries over.
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    return false;
                }
                float moveX = Math.abs(ev.getX() - startX);
                float moveY = Math.abs(ev.getY() - startY);
                // A move is horizontal only when x travel beats both the slop and y travel. For
                // example, dx 30, dy 10 with slop 16 passes, but dx 30, dy 40 does not.
                if (moveX > mTouchSlop && moveX > moveY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
