package com.brirator.pzhiboplay.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * Pages of fragments with their tab titles, as {@link TabLyout_ViewPager_Adapter}.
 */
public class ViewPager_Adapter extends TabLyout_ViewPager_Adapter {

    public ViewPager_Adapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm, fragments, titles);
    }
}
