/*
 * Builds a tabbed host of four LiveFragment pages on a ViewPager. Each page is created with its
 * own "type" argument and shown under the tab title at the same index in a parallel list.
 * VpAdapter serves the pages on the child fragment manager, and the TabLayout is linked to the
 * pager so tab taps and swipes stay in step. Each onStart selects the page whose index arrives in
 * the "live_type" argument, and setIndicator separately re-lays out the tab views through
 * reflection.
 */
package com.brirator.pzhiboplay.fragment.fragment.live;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import bom.hzxmkuar.pzhiboplay.fragment.live.LiveFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.mvp.BaseMvpFragment;
import com.common.mvp.BasePresenter;
import com.brirator.pzhiboplay.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class Live_Fragment extends BaseMvpFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.live_tablayout)
    TabLayout liveTablayout;
    @BindView(R.id.live_vp)
    ViewPager liveVp;
    /**
     * Tab titles, read by getPageTitle at the same index as fragments; it must hold at least as
     * many entries as fragments or getPageTitle throws IndexOutOfBoundsException.
     */
    private ArrayList<String> titles;
    private FragmentManager fragmentManager;
    /**
     * Page instances handed out by VpAdapter.getItem; its size is the page count.
     */
    private ArrayList<Fragment> fragments;
    Unbinder unbinder;
    int first_live_type;

    @Override
    protected void onViewCreated(View view) throws IllegalAccessException {
        unbinder = ButterKnife.bind(this, view);
        fragments = new ArrayList<>();
        LiveFragment payFragment = new LiveFragment();
        Bundle bundle = new Bundle();
        // Each page gets a separate Bundle, and the "type" values go 2, 1, 3, 0 in page order.
        bundle.putInt("type", 2);
        payFragment.setArguments(bundle);
        LiveFragment freeFragment = new LiveFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        freeFragment.setArguments(bundle2);
        LiveFragment messageFragment = new LiveFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 3);
        messageFragment.setArguments(bundle3);
        LiveFragment payback_live = new LiveFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("type", 0);
        payback_live.setArguments(bundle4);
        // Add order fixes the page indexes: index 0 holds the type 2 page and index 3 holds the
        // type 0 page, which is the page a "live_type" of 3 selects.
        fragments.add(payFragment);
        fragments.add(freeFragment);
        fragments.add(messageFragment);
        fragments.add(payback_live);
        titles = new ArrayList<>();
        titles.add("免费直播");
        fragmentManager = getChildFragmentManager();
        titles.add("付费直播");
        titles.add("直播预告");
        titles.add("直播回放");
        // Tabs take their text from getPageTitle, so titles is complete before the adapter is set
        // on the next line.
        liveTablayout.setupWithViewPager(liveVp);
        // The child fragment manager makes the pages belong to this fragment rather than to its
        // activity.
        liveVp.setAdapter(new VpAdapter(fragmentManager));
        liveVp.setOnPageChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void doLogicFunc() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // 通过传值得到直播类型
        if (liveVp != null && this.getArguments() != null) {
            // The value is used directly as a page index and defaults to 0. This runs on every
            // start, so coming back to the fragment returns to that page rather than to the last
            // one viewed.
            first_live_type = this.getArguments().getInt("live_type", 0);
            liveVp.setCurrentItem(first_live_type);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class VpAdapter extends FragmentPagerAdapter {

        public VpAdapter(FragmentManager fm) {
            super(fm);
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
            return titles.get(position);
        }
    }

    /**
     * 利用反射动态设置TabLayout指示器的宽度
     *
     * @param tabs      TabLayout自身
     * @param leftMarginDp 指示器的左margin值，单位为dp
     * @param rightMarginDp 指示器的右margin值，单位为dp
     */
    public void setIndicator(TabLayout tabs, int leftMarginDp, int rightMarginDp) {
        // The tab views live inside a private LinearLayout field named "mTabStrip", which is read
        // through reflection so each tab view can be re-laid out.
        Class<?> tabLayoutClass = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (tabStrip != null) {
            tabStrip.setAccessible(true);
        }

        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system density and truncates the result: 10 dp at density
        // 2.75 gives 27.5, which is stored as 27.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftMarginDp,
                Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightMarginDp,
                Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so the tab's width is set only by its weight and the margins
            // below.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip evenly among the tabs, and the margins then
            // inset each tab, which narrows its indicator.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
