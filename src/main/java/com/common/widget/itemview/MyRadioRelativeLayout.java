/*
 * Lets a row slide left to reveal the second child, which sits just past the right edge, using
 * ViewDragHelper. The offset field holds the shared horizontal shift of both children, from 0 when
 * closed to minus the menu width when open. placeChildren re-applies that shift after each layout
 * and drag step. On release, the row animates to whichever end the velocity or the distance
 * chooses; computeScroll drives the animation frame by frame. The open flag makes sure onOpen and
 * onClose fire once per transition.
 */
package com.common.widget.itemview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Swipe-to-reveal row. The first child is the content, the second the menu (for example a delete
 * button), placed just right of the content. Dragging left slides both; on release the row
 * snaps open (menu shown) or closed. The listener hears onDraging when a closed row starts to
 * move, then onOpen / onClose.
 */
public class MyRadioRelativeLayout extends RelativeLayout {

    public interface OnDragChangeListener {
        void onOpen();

        void onClose();

        void onDraging();
    }

    private final ViewDragHelper dragHelper;
    private OnDragChangeListener listener;
    /**
     * Pixels the content is shifted: 0 when closed, -menuWidth() when fully open.
     */
    private int offset;
    private boolean open;

    public MyRadioRelativeLayout(Context context) {
        this(context, null);
    }

    public MyRadioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setmOnDragChangeListener(OnDragChangeListener listener) {
        this.listener = listener;
    }

    public void close() {
        // smoothSlideViewTo returns true only when movement is needed; the invalidate then starts
        // the computeScroll loop.
        if (getChildCount() >= 2 && offset != 0 && dragHelper.smoothSlideViewTo(getChildAt(0), 0, getChildAt(0).getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private int menuWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(1).getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // RelativeLayout places the children first, then the horizontal positions are overridden
        // so the drag offset survives a relayout.
        placeChildren();
    }

    private void placeChildren() {
        if (getChildCount() < 2) {
            return;
        }
        View content = getChildAt(0);
        View menu = getChildAt(1);
        // Example: width 400, menu 120, offset -120 puts the content at -120..280 and the menu at
        // 280..400.
        content.layout(offset, content.getTop(), offset + content.getMeasuredWidth(), content.getBottom());
        menu.layout(offset + getWidth(), menu.getTop(), offset + getWidth() + menu.getMeasuredWidth(), menu.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the later events of the gesture coming to this view.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each settling step moves the view and calls onViewPositionChanged, which keeps offset in
        // sync.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return getChildCount() >= 2 && (child == getChildAt(0) || child == getChildAt(1));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper take drags that start on clickable children.
            return menuWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Both children may move only between their closed position and that position minus
            // the menu width.
            int base = child == getChildAt(0) ? 0 : getWidth();
            return Math.max(base - menuWidth(), Math.min(base, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps vertical position fixed, so only horizontal drags count.
            return child.getTop();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                // Stops a scrolling parent from taking over the gesture once a horizontal drag
                // starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (!open && listener != null) {
                    listener.onDraging();
                }
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Works out the shared offset from whichever child moved; a menu at left 280 with
            // width 400 gives -120.
            offset = changedView == getChildAt(0) ? left : left - getWidth();
            placeChildren();
            if (offset == 0 && open) {
                open = false;
                if (listener != null) {
                    listener.onClose();
                }
            } else if (offset == -menuWidth() && !open && offset != 0) {
                open = true;
                if (listener != null) {
                    listener.onOpen();
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A leftward fling opens and a rightward one closes; with no velocity, it opens past
            // half the menu: with menu 120, offset -70 is below -60, so it opens.
            boolean toOpen = xvel < 0 || (xvel == 0 && offset < -menuWidth() / 2);
            int target = toOpen ? -menuWidth() : 0;
            View content = getChildAt(0);
            dragHelper.smoothSlideViewTo(content, target, content.getTop());
            ViewCompat.postInvalidateOnAnimation(MyRadioRelativeLayout.this);
        }
    }
}
