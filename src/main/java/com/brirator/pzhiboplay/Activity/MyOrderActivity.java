/*
 * Order list screen with five tabs, each an OrderFragment filtered by a type argument. doLogicFunc
 * fills titles and fragmentList, links the TabLayout to the ViewPager and then binds both lists to
 * it through TabLyout_ViewPager_Adapter. initDataFromServer asks every fragment to publish, so it
 * relies on fragmentList being filled and on every entry being an OrderFragment.
 */
package com.brirator.pzhiboplay.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.fragment.order.OrderFragment;

import com.common.mvp.BasePresenter;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.TabLyout_ViewPager_Adapter;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {


    /**
     * Entry i of fragmentList pairs with entry i of titles; both are filled in the same order.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    ArrayList<String> titles = new ArrayList<String>();
    private ViewPager viewPager;
    private TabLayout tabLayout;
    @Override
    protected void initDataFromServer(boolean isFirstCreate) {
        // Casts every entry, so anything other than an OrderFragment in fragmentList would throw
        // ClassCastException here.
        for (int i = 0; i < fragmentList.size(); i++) {
            OrderFragment baseFragment = (OrderFragment) fragmentList.get(i);
            baseFragment.publish();
        }
    }

    @Override
    protected void setNavigation() {
        setNavigationBack("我的订单");
    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected void onViewCreated() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.order_tab);
    }

    @Override
    protected void doLogicFunc() {
        this.statusContent();
        initIndicator();
        // Both lists are filled before the adapter is built so it sees all five titled pages from
        // the start.
        setFragmentList();
        FragmentManager manager = getSupportFragmentManager();
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new TabLyout_ViewPager_Adapter(manager, fragmentList, titles));
    }

    private void initIndicator() {
        titles.add("全部");
        titles.add("待发货");
        titles.add("待确认");
        titles.add("已确认");
        titles.add("已评价");
    }

    private void setFragmentList() {
        for (int i = 0; i < 5; i++) {
            OrderFragment fragment = new OrderFragment();
            Bundle bundle = new Bundle();
            // Tab 0 gets type 0 and each later tab gets i + 1, so the types sent are 0, 2, 3, 4
            // and 5; 1 is never used.
            bundle.putInt("type", i == 0 ? 0 : (i + 1));
            // Every tab gets type_person 1.
            bundle.putInt("type_person", 1);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }
}
