/*
 * Callbacks for paging: initialization finished, a page released, a page selected.
 */
package com.brirator.pzhiboplay.view;

public interface OnViewPagerListener {

    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
