package com.brirator.pzhiboplay.Activity.Video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.fragment.GoodsDetailFragment;
import bom.hzxmkuar.pzhiboplay.fragment.ShopDetailFragment;
import bom.hzxmkuar.pzhiboplay.fragment.immerse.short_video.ShortVideoListFragment;

import com.brirator.pzhiboplay.R;
import com.common.module.ImmerseModule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Short-video feed (extra "module" = ImmerseModule) with the shop of the current video one swipe
 * to the left and its goods detail one swipe to the right. Swiping to a side page tells that page
 * which shop or goods to show; its back button returns to the feed.
 */
public class Immerse_Activity extends BaseActivity {
    private static final int PAGE_SHOP = 0;
    private static final int PAGE_VIDEO = 1;
    private static final int PAGE_GOODS = 2;

    ViewPager viewPager;
    ShopDetailFragment shopDetailFragment;
    ShortVideoListFragment shortVideoListFragment;
    GoodsDetailFragment goodsDetailFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_immerse;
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
        EventBus.getDefault().register(this);
        ImmerseModule module = getIntent().getParcelableExtra("module");

        shopDetailFragment = new ShopDetailFragment();
        Bundle shopArgs = new Bundle();
        shopArgs.putBoolean("inImmerse", true);
        shopDetailFragment.setArguments(shopArgs);

        shortVideoListFragment = new ShortVideoListFragment();
        Bundle videoArgs = new Bundle();
        videoArgs.putParcelable("module", module);
        shortVideoListFragment.setArguments(videoArgs);

        goodsDetailFragment = new GoodsDetailFragment();
        Bundle goodsArgs = new Bundle();
        goodsArgs.putBoolean("isImmerse", true);
        goodsDetailFragment.setArguments(goodsArgs);

        viewPager = (ViewPager) findViewById(R.id.vp_immerse);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case PAGE_SHOP:
                        return shopDetailFragment;
                    case PAGE_GOODS:
                        return goodsDetailFragment;
                    default:
                        return shortVideoListFragment;
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        viewPager.setCurrentItem(PAGE_VIDEO, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == PAGE_VIDEO) {
                    shortVideoListFragment.onFragmentResume();
                    return;
                }
                shortVideoListFragment.onFragmentPause();
                if (position == PAGE_SHOP) {
                    EventBus.getDefault().postSticky(new VideoEventModule(2, shortVideoListFragment.getShopUid(), null));
                } else {
                    EventBus.getDefault().postSticky(new VideoEventModule(0, shortVideoListFragment.getGoodId(), null));
                }
            }
        });
    }

    @Override
    protected void doLogicFunc() {
    }

    /**
     * Type 1: a side page asked to go back to the feed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backToVideo(VideoEventModule event) {
        if (event.type == 1 && viewPager != null) {
            viewPager.setCurrentItem(PAGE_VIDEO);
        }
    }

    @Override
    public void onBackPressed() {
        if (viewPager != null && viewPager.getCurrentItem() != PAGE_VIDEO) {
            viewPager.setCurrentItem(PAGE_VIDEO);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shortVideoListFragment != null && viewPager.getCurrentItem() == PAGE_VIDEO) {
            shortVideoListFragment.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        if (shortVideoListFragment != null) {
            shortVideoListFragment.onActivityPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(VideoEventModule.class);
        if (shortVideoListFragment != null) {
            shortVideoListFragment.onActivityDestroy();
        }
        super.onDestroy();
    }
}
