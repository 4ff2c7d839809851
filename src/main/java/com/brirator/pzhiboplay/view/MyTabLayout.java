/*
 * Subclass of the design-library TabLayout that adds nothing beyond forwarding its two
 * constructors to the parent.
 */
package com.brirator.pzhiboplay.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class MyTabLayout extends TabLayout {
    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
