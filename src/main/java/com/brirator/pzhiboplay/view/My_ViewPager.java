/*
 * ViewPager whose interception of child touches is switched by a flag rather than by the pager's
 * own drag detection.
 */
package com.brirator.pzhiboplay.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class My_ViewPager extends ViewPager {

    private boolean isSlide = false;

    public My_ViewPager(Context context) {
        super(context);
    }

    public My_ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean isSlide) {
        this.isSlide = isSlide;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The flag is false by default, so children keep every touch until setSlide(true) is
        // called.
        return isSlide;
    }

}
