/*
 * Connects a ViewPager to a MagicIndicator: it registers a listener that forwards every page
 * event, then syncs the indicator once to the pager's current page.
 */
package com.common.widget.indicator;

import android.support.v4.view.ViewPager;

/**
 * Connects a MagicIndicator to a ViewPager: page events go to the indicator, which starts on the
 * pager's current page.
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
        // Without this initial sync, nothing would be highlighted until the user first scrolls or
        // selects a page.
        indicator.onPageSelected(viewPager.getCurrentItem());
        indicator.onPageScrolled(viewPager.getCurrentItem(), 0, 0);
    }
}
