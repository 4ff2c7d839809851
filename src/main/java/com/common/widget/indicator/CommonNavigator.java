/*
 * Builds a row of tab titles from an adapter, lays an indicator view over the row, and passes
 * pager events to both. Setting the adapter or the adjust mode rebuilds everything: the old titles
 * and indicator are dropped and new ones are requested from the adapter. Scroll events blend the
 * title being left with the one being entered. Selection events mark one title selected and the
 * rest deselected. The followTouch flag decides which of the two kinds of event moves the
 * indicator.
 */
package com.common.widget.indicator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles from a CommonNavigatorAdapter with its indicator drawn over them. In adjust
 * mode the titles share the width equally. With followTouch the indicator moves with the finger;
 * otherwise it jumps when a page is selected.
 */
public class CommonNavigator extends FrameLayout {

    /**
     * Holds the titles; the indicator is added later as a sibling, so it draws on top of them.
     */
    private final LinearLayout titleContainer;
    /**
     * Same views as titleContainer holds, in the same order, and the very list handed to the
     * indicator; adapter titles that are not Views are skipped, so later indices shift.
     */
    private final List<View> titleViews = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private boolean followTouch = true;
    /**
     * Last selected page, kept so that a rebuild can select it again.
     */
    private int current;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        build();
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    private void build() {
        titleContainer.removeAllViews();
        titleViews.clear();
        if (indicator instanceof View) {
            removeView((View) indicator);
        }
        indicator = null;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
                titleViews.add((View) title);
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (indicator != null) {
            indicator.onTitlesProvided(titleViews);
        }
        // Clamps the old selection into the new range: current 5 with 3 titles selects 2, and with
        // no titles it selects 0, which marks nothing.
        onPageSelected(Math.min(current, Math.max(0, titleViews.size() - 1)));
        // Resets every blend to offset 0 and, in followTouch mode, puts the indicator on the
        // current title.
        onPageScrolled(current, 0, 0);
    }

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // For position 1 and offset 0.3, title 1 leaves by 0.3 and title 2 enters by 0.3; the
        // bounds checks skip indices past the last title.
        if (position < titleViews.size()) {
            ((IPagerTitleView) titleViews.get(position)).onLeave(positionOffset);
        }
        if (position + 1 < titleViews.size()) {
            ((IPagerTitleView) titleViews.get(position + 1)).onEnter(positionOffset);
        }
        if (indicator != null && followTouch) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    void onPageSelected(int position) {
        current = position;
        for (int i = 0; i < titleViews.size(); i++) {
            IPagerTitleView title = (IPagerTitleView) titleViews.get(i);
            if (i == position) {
                title.onSelected();
            } else {
                title.onDeselected();
            }
        }
        // Without followTouch the indicator jumps straight to the selected title at offset 0.
        if (indicator != null && !followTouch) {
            indicator.onPageScrolled(position, 0, 0);
        }
    }
}
