/*
 * Feeds a ViewPager from a caller-supplied list of fragments, with titles looked up by position in
 * a sparse array. The constructor and setFragments both go through setData, which swaps null
 * inputs for empty containers. setFragments first removes the previous fragments from the given
 * manager, so the pager builds the new pages instead of reusing old ones.
 */
package com.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of fragments, with page titles keyed by position.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private SparseArray<String> titles = new SparseArray<>();

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, SparseArray<String> titles) {
        super(fm);
        setData(fragments, titles);
    }

    /** Replaces the pages; the old page fragments are removed from the manager first. */
    public void setFragments(FragmentManager fm, List<Fragment> fragments, SparseArray<String> titles) {
        // Removal is needed because FragmentPagerAdapter finds an already-added fragment by its
        // position tag and reuses it without calling getItem.
        if (!this.fragments.isEmpty()) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment fragment : this.fragments) {
                if (fragment.isAdded()) {
                    transaction.remove(fragment);
                }
            }
            // Runs at once, before notifyDataSetChanged, and does not throw if state was already
            // saved.
            transaction.commitNowAllowingStateLoss();
        }
        setData(fragments, titles);
        notifyDataSetChanged();
    }

    private void setData(List<Fragment> fragments, SparseArray<String> titles) {
        // Lists are kept by reference, not copied; a null list gives zero pages.
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        this.titles = titles == null ? new SparseArray<String>() : titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null for a position with no title.
        return titles.get(position);
    }
}
