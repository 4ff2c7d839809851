package com.common.widget.indicator;

/**
 * A tab title of a CommonNavigator, told how selected it is while the pager moves.
 */
public interface IPagerTitleView {
    void onSelected();

    void onDeselected();

    /** The pager moves towards this title; percent runs from 0 to 1. */
    void onEnter(float enterPercent);

    /** The pager moves away from this title; percent runs from 0 to 1. */
    void onLeave(float leavePercent);
}
