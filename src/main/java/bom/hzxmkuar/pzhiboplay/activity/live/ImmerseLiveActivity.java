package bom.hzxmkuar.pzhiboplay.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.fragment.ShopDetailFragment;
import bom.hzxmkuar.pzhiboplay.fragment.immerse.live.ImmerseLiveFragment;

import com.brirator.pzhiboplay.Activity.Live.LiveEventModule;
import com.brirator.pzhiboplay.Activity.Video.VideoEventModule;
import com.brirator.pzhiboplay.R;
import com.common.module.ImmerseModule;
import com.common.module.LiveModule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live rooms in a vertical swipe feed (extra "module" = ImmerseModule holding the room list and
 * the room to open), with the shop of the current room one swipe to the right.
 */
public class ImmerseLiveActivity extends BaseActivity {
    private static final int PAGE_LIVE = 0;
    private static final int PAGE_SHOP = 1;

    ViewPager viewPager;
    ImmerseLiveFragment immerseLiveFragment;
    ShopDetailFragment shopDetailFragment;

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

        immerseLiveFragment = new ImmerseLiveFragment();
        Bundle liveArgs = new Bundle();
        liveArgs.putParcelable("module", module);
        immerseLiveFragment.setArguments(liveArgs);
        immerseLiveFragment.setImmerseLiveFragmentDelegate(new ImmerseLiveFragment.ImmerseLiveFragmentDelegate() {
            @Override
            public void notifyToRightPanel(LiveModule liveModule) {
                showShop(liveModule);
                viewPager.setCurrentItem(PAGE_SHOP);
            }
        });

        shopDetailFragment = new ShopDetailFragment();
        Bundle shopArgs = new Bundle();
        shopArgs.putBoolean("inImmerse", true);
        shopDetailFragment.setArguments(shopArgs);

        viewPager = (ViewPager) findViewById(R.id.vp_immerse);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == PAGE_LIVE ? immerseLiveFragment : shopDetailFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == PAGE_LIVE) {
                    immerseLiveFragment.onFragmentResume();
                } else {
                    immerseLiveFragment.onFragmentPause();
                    showShop(immerseLiveFragment.getCurrentLiveModule());
                }
            }
        });
    }

    private void showShop(LiveModule liveModule) {
        if (liveModule != null) {
            EventBus.getDefault().postSticky(new VideoEventModule(2, liveModule.getShop_id(), null));
        }
    }

    @Override
    protected void doLogicFunc() {
    }

    /**
     * The shop page's back button posts type 1 (video event) and type 0 (live event).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backFromShop(VideoEventModule event) {
        if (event.type == 1 && viewPager != null) {
            viewPager.setCurrentItem(PAGE_LIVE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backToLive(LiveEventModule event) {
        if (event.type == 0 && viewPager != null) {
            viewPager.setCurrentItem(PAGE_LIVE);
        }
    }

    @Override
    public void onBackPressed() {
        if (viewPager != null && viewPager.getCurrentItem() != PAGE_LIVE) {
            viewPager.setCurrentItem(PAGE_LIVE);
        } else if (immerseLiveFragment != null) {
            immerseLiveFragment.onBackPressed();
        } else {
            finish();
        }
    }

    /** The screen-record permission answer (asked by the activity) belongs to the live fragment. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (immerseLiveFragment != null) {
            immerseLiveFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (immerseLiveFragment != null && viewPager.getCurrentItem() == PAGE_LIVE) {
            immerseLiveFragment.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        if (immerseLiveFragment != null) {
            immerseLiveFragment.onActivityPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(VideoEventModule.class);
        EventBus.getDefault().removeStickyEvent(LiveEventModule.class);
        if (immerseLiveFragment != null) {
            immerseLiveFragment.onActivityDestroy();
        }
        super.onDestroy();
    }
}
