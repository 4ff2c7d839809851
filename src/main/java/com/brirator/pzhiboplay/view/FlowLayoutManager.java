/*
 * Each layout pass scraps every view, then binds, measures and places every item from position 0,
 * so all items stay attached whether or not they are on screen. Rows grow downward, and
 * scrollOffset is subtracted from every top. The contentHeight found in that pass bounds
 * scrolling, which only shifts the attached children.
 */
package com.brirator.pzhiboplay.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out left to right and wraps to a new row when the next one does not fit; the list
 * scrolls vertically.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Pixels scrolled from the top, kept between 0 and contentHeight minus the view height.
     */
    private int scrollOffset;
    /**
     * Full laid-out height including padding; set by onLayoutChildren and read by
     * scrollVerticallyBy.
     */
    private int contentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            scrollOffset = 0;
            contentHeight = 0;
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int fullW = w + lp.leftMargin + lp.rightMargin;
            // A row wraps when the item would cross the right edge, unless the row is still empty,
            // so an item wider than the space still goes on a row of its own. With width 300 and
            // items 120 wide: 0 and 120 fit, and 240 + 120 = 360 > 300 starts a new row.
            if (x + fullW > getPaddingLeft() + width && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // Inset by the leading margins and shifted up by the current scroll.
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin - scrollOffset,
                    x + lp.leftMargin + w, y + lp.topMargin + h - scrollOffset);
            x += fullW;
            // Each row is as tall as its tallest item including vertical margins.
            rowHeight = Math.max(rowHeight, h + lp.topMargin + lp.bottomMargin);
        }
        contentHeight = y + rowHeight + getPaddingBottom();
        // After the data shrinks, the old offset can pass the new maximum; with content 800 and
        // height 600 the maximum is 200, so an offset of 400 is clamped to 200 and the children
        // move down by the 200 difference.
        int clampedOffset = Math.min(scrollOffset, Math.max(0, contentHeight - getHeight()));
        offsetChildrenVertical(scrollOffset - clampedOffset);
        scrollOffset = clampedOffset;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        int consumed = dy;
        // For example, at offset 50 a request of -80 consumes only -50 and stops at the top.
        if (scrollOffset + dy < 0) {
            consumed = -scrollOffset;
        } else if (scrollOffset + dy > max) {
            consumed = max - scrollOffset;
        }
        scrollOffset += consumed;
        // The content moves opposite to the scroll: scrolling down by dy shifts the children up by
        // dy.
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
