/*
 * Hosts the chat conversation list as one fragment inside the shared container layout, under a
 * back bar titled with the customer-service label; it loads no data itself and leaves
 * network-error handling off.
 */
package com.brirator.pzhiboplay.Activity;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.fragment.message.FragmentChatMessage;

import com.brirator.pzhiboplay.R;

/**
 * The seller's customer chats: the conversation list, each opening the chat.
 */
public class ChartCenterActivity extends BaseActivity {

    @Override
    protected void setNavigation() {
        setNavigationBack("客服消息");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_contain_fragment;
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
        // The fragment is added only when the container is empty, so a recreated activity keeps
        // its restored fragment instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.view_contain) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.view_contain, new FragmentChatMessage()).commit();
        }
    }

    @Override
    protected void doLogicFunc() {
    }
}
