/*
 * Sets up a three-tab message screen with a chat list and two FragmentNormalMessage lists, one for
 * each message type passed as the "type" argument. Tabs and pages come from two parallel lists, so
 * the titles must stay in the same order as the fragments. normalMessage has package access so
 * MsgDetailActivity can build the same system-message list.
 */
package bom.hzxmkuar.pzhiboplay.activity.message;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.fragment.message.FragmentChatMessage;
import bom.hzxmkuar.pzhiboplay.fragment.message.FragmentNormalMessage;
import bom.hzxmkuar.pzhiboplay.util.MessageUtils;

import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.TabLyout_ViewPager_Adapter;

import java.util.ArrayList;

/**
 * Message center: chats with shops, system messages (type 99) and member messages (type 1).
 */
public class MessageActivity extends BaseActivity {
    /**
     * Taken from MessageUtils, so both places use the same value.
     */
    public static final int TYPE_SYSTEM = MessageUtils.type_system;
    public static final int TYPE_MEMBER = 1;

    @Override
    protected void setNavigation() {
        setNavigationBack("消息");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tabs_pager;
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
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        fragments.add(new FragmentChatMessage());
        titles.add("聊天");
        fragments.add(normalMessage(TYPE_SYSTEM));
        titles.add("系统消息");
        fragments.add(normalMessage(TYPE_MEMBER));
        titles.add("会员消息");
        ViewPager viewPager = findViewById(R.id.view_pager_pages);
        // The limit equals the page count (3), above the 2 neighbours any page can have, so no tab
        // is destroyed and rebuilt when switching.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Both lists are passed in the same order, so each tab label lines up with its page once
        // the TabLayout is attached.
        viewPager.setAdapter(new TabLyout_ViewPager_Adapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tab_layout_pages)).setupWithViewPager(viewPager);
    }

    /**
     * Each call makes a new fragment; its "type" argument selects the kind of message shown.
     */
    static FragmentNormalMessage normalMessage(int type) {
        FragmentNormalMessage fragment = new FragmentNormalMessage();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void doLogicFunc() {
    }
}
