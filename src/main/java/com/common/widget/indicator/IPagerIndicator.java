package com.common.widget.indicator;

import android.view.View;

import java.util.List;

/**
 * The mark drawn under the current title of a CommonNavigator. It lies over the titles and is
 * given them to measure against.
 */
public interface IPagerIndicator {
    void onTitlesProvided(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
