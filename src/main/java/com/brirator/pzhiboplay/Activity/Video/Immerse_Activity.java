package com.brirator.pzhiboplay.Activity.Video;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseImmerseActivity;
import bom.hzxmkuar.pzhiboplay.fragment.GoodsDetailFragment;
import bom.hzxmkuar.pzhiboplay.fragment.immerse.short_video.ShortVideoListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Short-video feed (extra "module" = ImmerseModule) with the shop of the current video one swipe
 * to the left and its goods detail one swipe to the right. Swiping to a side page tells that page
 * which shop or goods to show; its back button returns to the feed.
 */
public class Immerse_Activity extends BaseImmerseActivity {
    private static final int PAGE_SHOP = 0;
    private static final int PAGE_VIDEO = 1;

    ShortVideoListFragment shortVideoListFragment;

    @Override
    protected void onViewCreated() {
        shortVideoListFragment = new ShortVideoListFragment();
        Bundle videoArgs = new Bundle();
        videoArgs.putParcelable("module", getIntent().getParcelableExtra("module"));
        shortVideoListFragment.setArguments(videoArgs);

        GoodsDetailFragment goodsDetailFragment = new GoodsDetailFragment();
        Bundle goodsArgs = new Bundle();
        goodsArgs.putBoolean("isImmerse", true);
        goodsDetailFragment.setArguments(goodsArgs);

        setPages(new Fragment[]{immerseShopPage(), shortVideoListFragment, goodsDetailFragment}, PAGE_VIDEO);
    }

    @Override
    protected void onSidePageShown(int position) {
        if (position == PAGE_SHOP) {
            EventBus.getDefault().postSticky(new VideoEventModule(2, shortVideoListFragment.getShopUid(), null));
        } else {
            EventBus.getDefault().postSticky(new VideoEventModule(0, shortVideoListFragment.getGoodId(), null));
        }
    }

    /**
     * Type 1: a side page asked to go back to the feed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backToVideo(VideoEventModule event) {
        if (event.type == 1) {
            showFeed();
        }
    }
}
