/* Stand-in for the CoverFlow library's PagerContainer (not served): a frame around a ViewPager (its child
   in the layout, or one it makes) that lets the neighbouring pages show beside the current one and
   passes touches on them to the pager. */
package me.crosswall.lib.coverflow.core;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class PagerContainer extends FrameLayout {

    private ViewPager pager;

    public PagerContainer(Context context) {
        this(context, null);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public ViewPager getViewPager() {
        if (pager == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ViewPager) {
                    pager = (ViewPager) getChildAt(i);
                    break;
                }
            }
            if (pager == null) {
                pager = new ViewPager(getContext());
                pager.setId(View.generateViewId());
                addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            pager.setClipChildren(false);
        }
        return pager;
    }

    /** Lets pages draw over each other (the current one on top) instead of being cut at the pager's edges. */
    public void setOverlapEnabled(boolean enabled) {
        getViewPager().setClipChildren(!enabled);
        setClipChildren(!enabled);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ViewPager viewPager = getViewPager();
        MotionEvent forwarded = MotionEvent.obtain(ev);
        forwarded.offsetLocation(-viewPager.getLeft(), -viewPager.getTop());
        boolean handled = viewPager.dispatchTouchEvent(forwarded);
        forwarded.recycle();
        return handled;
    }
}
