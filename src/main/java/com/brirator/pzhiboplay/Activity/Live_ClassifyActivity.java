/*
 * Shows the live-stream centre: four LiveFragment pages in a ViewPager, labelled by a TabLayout.
 * Each page gets a "type" argument, and its position matches the order of titles, so tab 0 (free)
 * gets type 2, tab 1 (paid) type 1, tab 2 (preview) type 3 and tab 3 (replay) type 0. No data is
 * loaded here, so the content state is shown as soon as the views are found.
 */
package com.brirator.pzhiboplay.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import bom.hzxmkuar.pzhiboplay.fragment.live.LiveFragment;

import com.common.adapter.BaseFragmentAdapter;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.utils.ActivityStack;
import com.common.utils.ScreenUtils;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.TabLyout_ViewPager_Adapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class Live_ClassifyActivity extends BaseMvpActivity {

    private BaseFragmentAdapter fragmentAdapter;
ArrayList<String> titles = new ArrayList<>();

    @Override
    protected void setStatusBar() {
        ScreenUtils.setTextColorStatusBar((Activity) context, true);
    }

    @Override
    protected void setNavigation() {
        super.setNavigation();
        setNavigationBack("直播中心");

        // Records the "video_more" analytics event against the current activity each time the
        // navigation is set up.
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "video_more");
    }

    @Override
    protected void onViewCreated() {
        // No request precedes the pages, so the content state is set right away.
        statusContent();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.order_tab);
    }

    @Override
    protected void doLogicFunc() {
        initIndicator();
    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private void initIndicator() {

        // The order of these labels must match the order fragments are added in setFragmentList.
        titles.add("免费直播");
        titles.add("付费直播");
        titles.add("直播预告");
        titles.add("直播回放");

        setFragmentList();
    }

    private void setFragmentList() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        // Type values do not follow tab order: the first tab carries 2, then 1, 3 and 0.
        LiveFragment zsFragment = new LiveFragment();
        Bundle zsBundle = new Bundle();
        zsBundle.putInt("type", 2);
        zsFragment.setArguments(zsBundle);

        LiveFragment wsFragment = new LiveFragment();
        Bundle wsBundle = new Bundle();
        wsBundle.putInt("type", 1);
        wsFragment.setArguments(wsBundle);

        LiveFragment yjFragment = new LiveFragment();
        Bundle yjBundle = new Bundle();
        yjBundle.putInt("type", 3);
        yjFragment.setArguments(yjBundle);

        LiveFragment yyFragment = new LiveFragment();
        Bundle yyBundle = new Bundle();
        yyBundle.putInt("type", 0);
        yyFragment.setArguments(yyBundle);

        fragmentList.add(zsFragment);
        fragmentList.add(wsFragment);
        fragmentList.add(yjFragment);
        fragmentList.add(yyFragment);

        // The tab layout takes its labels from the adapter's titles list, which is passed together
        // with fragmentList in the same order.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new TabLyout_ViewPager_Adapter(getSupportFragmentManager(), fragmentList,titles));
    }

    @Override
    protected void onViewClicked(View v) {

    }

    @Override
    protected com.common.mvp.BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }
}
