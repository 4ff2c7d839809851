/*
 * Arranges children left to right in rows and starts a new row whenever the next child is wider
 * than the space left in the current row. onMeasure measures every child first and, when the
 * height is not exact, derives its own height from the row heights. onLayout then places the
 * children from those measured sizes, so it relies on a prior measure pass.
 */
package bom.brirator.pzhiboplay.view.sku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AutoLinefeedLayout extends ViewGroup {

    public AutoLinefeedLayout(Context context) {
        this(context, null);
    }

    public AutoLinefeedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLinefeedLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutHorizontal();
    }

    private void layoutHorizontal() {
        int count = getChildCount();

        int lineHeight = 0;
        int height = 0;
        // The remaining horizontal room in the current row, counted inside the padding.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child != null && child.getVisibility() != GONE) {
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                // Example: with content width 300 and children 120, 120 and 120, the third child
                // sees 60 left, so top moves down by the tallest height in the row. A first child
                // wider than 300 adds a line height of 0, so it stays on the first row and
                // overflows.
                if (w > width) {
                    height = top + lineHeight;
                    top = height;
                    left = getPaddingLeft();
                    width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                    lineHeight = 0;
                }

                setChildFrame(child, left, top, w, h);
                left += w;
                width -= w;
                // The row's height is its tallest child, and it becomes the step to the next row's
                // top.
                lineHeight = Math.max(lineHeight, h);
            }
        }
    }

    private void setChildFrame(View child, int left, int top, int w, int h) {
        child.layout(left, top, left + w, top + h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        // For wrap-content or unbounded parents, the height is computed from the rows and forced
        // as EXACTLY. An exact height is passed through unchanged.
        if (mHeightMode == MeasureSpec.UNSPECIFIED || mHeightMode == MeasureSpec.AT_MOST) {
            int mWidthSize = MeasureSpec.getSize(widthMeasureSpec);
            int height = getDesiredHeight(mWidthSize);

            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Example: with padding 10 top and 10 bottom and rows of heights 40 and 30, the result is 10 +
     * 10 + 40 + 30 = 90. The last row is added after the loop. Unlike layoutHorizontal, this loop
     * also counts children that are GONE.
     */
    private int getDesiredHeight(int mWidthSize) {
        int count = getChildCount();

        int lineHeight = 0;
        int height = getPaddingTop() + getPaddingBottom();
        int width = mWidthSize - getPaddingLeft() - getPaddingRight();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();

            if (w > width) {
                height += lineHeight;
                width = mWidthSize - getPaddingLeft() - getPaddingRight();
                lineHeight = 0;
            }
            width -= w;
            lineHeight = Math.max(h, lineHeight);
        }
        height += lineHeight;
        return height;
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        invalidate();
    }

    @Override
    public void removeView(View child) {
        super.removeView(child);
        invalidate();
    }
}
