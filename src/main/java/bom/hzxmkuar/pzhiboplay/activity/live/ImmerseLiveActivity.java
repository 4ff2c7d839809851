package bom.hzxmkuar.pzhiboplay.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseImmerseActivity;
import bom.hzxmkuar.pzhiboplay.fragment.immerse.live.ImmerseLiveFragment;

import com.brirator.pzhiboplay.Activity.Live.LiveEventModule;
import com.brirator.pzhiboplay.Activity.Video.VideoEventModule;
import com.common.module.ImmerseModule;
import com.common.module.LiveModule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live rooms in a vertical swipe feed (extra "module" = ImmerseModule holding the room list and
 * the room to open), with the shop of the current room one swipe to the right.
 */
public class ImmerseLiveActivity extends BaseImmerseActivity {
    private static final int PAGE_LIVE = 0;
    private static final int PAGE_SHOP = 1;

    ImmerseLiveFragment immerseLiveFragment;

    @Override
    protected void onViewCreated() {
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
        setPages(new Fragment[]{immerseLiveFragment, immerseShopPage()}, PAGE_LIVE);
    }

    @Override
    protected void onSidePageShown(int position) {
        showShop(immerseLiveFragment.getCurrentLiveModule());
    }

    private void showShop(LiveModule liveModule) {
        if (liveModule != null) {
            EventBus.getDefault().postSticky(new VideoEventModule(2, liveModule.getShop_id(), null));
        }
    }

    /**
     * The shop page's back button posts type 1 (video event) and type 0 (live event).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backFromShop(VideoEventModule event) {
        if (event.type == 1) {
            showFeed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backToLive(LiveEventModule event) {
        if (event.type == 0) {
            showFeed();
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
    protected void onDestroy() {
        EventBus.getDefault().removeStickyEvent(LiveEventModule.class);
        super.onDestroy();
    }
}
