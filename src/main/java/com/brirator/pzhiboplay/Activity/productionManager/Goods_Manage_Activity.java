/*
 * Builds a two-page pager of the seller's goods lists, on sale first and off the shelf second, and
 * ties the tab strip to it. The add button opens AddSPActivity. It fetches nothing itself and
 * leaves network-error handling off.
 */
package com.brirator.pzhiboplay.Activity.productionManager;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;

import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.Putaway2_Fragment;
import com.brirator.pzhiboplay.fragment.adapter.TabLyout_ViewPager_Adapter;
import com.brirator.pzhiboplay.fragment.productionManager.Putaway_Fragment;

import java.util.ArrayList;

/**
 * The seller's goods: on sale (can be taken down) and off the shelf (can be put up), plus a
 * button to add a new goods item.
 */
public class Goods_Manage_Activity extends BaseActivity {

    @Override
    protected void setNavigation() {
        setNavigationBack("商品管理");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_manage;
    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected void initDataFromServer(boolean isScrollToTop) {
    }

    @Override
    protected void onViewCreated() {
        // The two lists are filled in step, so index i of each belongs together; the adapter pairs
        // them by position.
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        fragments.add(new Putaway_Fragment());
        titles.add("出售中");
        fragments.add(new Putaway2_Fragment());
        titles.add("已下架");
        ViewPager viewPager = findViewById(R.id.view_pager_pages);
        viewPager.setAdapter(new TabLyout_ViewPager_Adapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tab_layout_pages)).setupWithViewPager(viewPager);
        // Taps are routed to onViewClicked below, where the view id picks the action.
        attachClickListener(findViewById(R.id.tv_add_goods));
    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == R.id.tv_add_goods) {
            gotoActivity(AddSPActivity.class);
        }
    }

    @Override
    protected void doLogicFunc() {
    }
}
