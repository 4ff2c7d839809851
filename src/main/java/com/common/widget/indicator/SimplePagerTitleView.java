/*
 * Shows a single-line, centered tab label that switches between two colors, and optionally two
 * pixel sizes, when the navigator selects or deselects it.
 */
package com.common.widget.indicator;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * Tab title text with a normal and a selected color, and optionally a normal and a selected text
 * size in pixels (0 keeps the size set with setTextSize).
 */
public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {

    protected int mNormalColor;
    protected int mSelectedColor;
    private int mNormalSize;
    private int mSelectedSize;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Side padding of 10dp, converted to pixels; MODE_WRAP_CONTENT of LinePagerIndicator trims
        // this padding off.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
    }

    public void setmNormalSize(int px) {
        mNormalSize = px;
    }

    public void setmSelectedSize(int px) {
        mSelectedSize = px;
    }

    @Override
    public void onSelected() {
        setTextColor(mSelectedColor);
        // A size of 0 or less leaves the current text size untouched.
        if (mSelectedSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectedSize);
        }
    }

    @Override
    public void onDeselected() {
        setTextColor(mNormalColor);
        if (mNormalSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalSize);
        }
    }

    /**
     * No blending here; subclasses override onEnter and onLeave to react to scroll progress.
     */
    @Override
    public void onEnter(float enterPercent) {
    }

    @Override
    public void onLeave(float leavePercent) {
    }
}
