/*
 * RecyclerView subclass whose constructors funnel into the three-argument one and whose touch
 * dispatch defers wholly to the parent.
 */
package com.brirator.pzhiboplay.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RecyclerViews extends RecyclerView {
    public RecyclerViews(Context context) {
        // Chains with null attributes and then style 0, so all setup happens in the three-argument
        // constructor.
        this(context, null);
    }

    public RecyclerViews(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViews(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }



}
