/*
 * doLogicFunc builds one OrderFragment per tab title, with the tab index as "type" and 0 as
 * "type_person". It binds them to the ViewPager through TabLyout_ViewPager_Adapter and opens the
 * tab chosen by startTab. initDataFromServer then asks every fragment to publish.
 */
package com.brirator.pzhiboplay.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.fragment.order.OrderFragment;

import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.TabLyout_ViewPager_Adapter;

import java.util.ArrayList;

/**
 * The buyer's orders in five tabs (all, to pay, to ship, to receive, to review; order types 0-4).
 * Extra "type" ("1".."4") opens that tab; without it the "all" tab shows.
 */
public class Activity_AllOrder extends BaseActivity {
    /**
     * Parallel lists: fragmentList.get(i) is the page shown under titles.get(i).
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void setNavigation() {
        setNavigationBack("我的订单");
    }

    @Override
    protected void onViewCreated() {
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.order_tab);
    }

    @Override
    protected void doLogicFunc() {
        statusContent();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");
        for (int i = 0; i < titles.size(); i++) {
            OrderFragment fragment = new OrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putInt("type_person", 0);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // setupWithViewPager listens for adapter changes, so the tabs fill in once the adapter is
        // set on the next line.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new TabLyout_ViewPager_Adapter(getSupportFragmentManager(), fragmentList, titles));
        viewPager.setCurrentItem(startTab());
    }

    private int startTab() {
        try {
            // A missing extra makes parseInt throw NumberFormatException, like any non-numeric
            // text. Both fall back to tab 0, and so does an out-of-range number: "2" opens tab 2,
            // "7" opens tab 0.
            int tab = Integer.parseInt(getIntent().getStringExtra("type"));
            return tab >= 0 && tab < titles.size() ? tab : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void initDataFromServer(boolean isFirstCreate) {
        // Every page is an OrderFragment, which this cast relies on.
        for (Fragment fragment : fragmentList) {
            ((OrderFragment) fragment).publish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }
}
