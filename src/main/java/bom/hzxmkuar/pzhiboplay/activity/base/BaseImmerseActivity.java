/*
 * Hosts a ViewPager of fragments in which one page is the ImmerseFragment feed and the rest are
 * side pages. A subclass calls setPages once its views exist. That call registers the activity on
 * EventBus, keeps the feed and its index, and wires page changes so the feed is resumed on its own
 * page and paused on the others, where onSidePageShown also runs. The lifecycle callbacks pass
 * resume, pause and destroy on to the feed. onDestroy unregisters from EventBus and drops the
 * sticky VideoEventModule.
 */
package bom.hzxmkuar.pzhiboplay.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import bom.hzxmkuar.pzhiboplay.fragment.ShopDetailFragment;
import bom.hzxmkuar.pzhiboplay.fragment.immerse.ImmerseFragment;

import com.brirator.pzhiboplay.Activity.Video.VideoEventModule;
import com.brirator.pzhiboplay.R;

import org.greenrobot.eventbus.EventBus;

/**
 * A full-screen feed (ImmerseFragment) in a horizontal pager beside side pages (shop, goods). The
 * feed plays only while its page and the screen show; back goes from a side page to the feed
 * first. Subclasses give the pages (setPages, which also registers them on EventBus) and say what
 * a side page shows when it is swiped to.
 */
public abstract class BaseImmerseActivity extends BaseActivity {
    protected ViewPager viewPager;
    /**
     * Set only by setPages and null until then, which the back and lifecycle handling check for.
     */
    private ImmerseFragment feed;
    private int feedPage;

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
    protected void doLogicFunc() {
    }

    protected void setPages(final Fragment[] pages, final int feedPage) {
        // EventBus throws when the same object is registered twice, so setPages must be called
        // only once, and a subclass that calls it needs at least one @Subscribe method.
        EventBus.getDefault().register(this);
        // The page at feedPage must be an ImmerseFragment, or this cast throws.
        this.feed = (ImmerseFragment) pages[feedPage];
        this.feedPage = feedPage;
        viewPager = findViewById(R.id.vp_immerse);
        // With n pages the limit is n - 1, so every page stays alive while swiping.
        viewPager.setOffscreenPageLimit(pages.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Jumps to the feed without animation; the listener is only added afterwards, so this
        // first jump does not reach onPageSelected.
        viewPager.setCurrentItem(feedPage, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == feedPage) {
                    feed.onFragmentResume();
                } else {
                    feed.onFragmentPause();
                    onSidePageShown(position);
                }
            }
        });
    }

    protected abstract void onSidePageShown(int position);

    /**
     * The shop page carries "inImmerse" = true for ShopDetailFragment to read.
     */
    protected static ShopDetailFragment immerseShopPage() {
        ShopDetailFragment shopDetailFragment = new ShopDetailFragment();
        Bundle shopArgs = new Bundle();
        shopArgs.putBoolean("inImmerse", true);
        shopDetailFragment.setArguments(shopArgs);
        return shopDetailFragment;
    }

    protected void showFeed() {
        if (viewPager != null) {
            viewPager.setCurrentItem(feedPage);
        }
    }

    @Override
    public void onBackPressed() {
        // On a side page, back returns to the feed; on the feed the press goes to the fragment;
        // only with no feed does the activity finish.
        if (viewPager != null && viewPager.getCurrentItem() != feedPage) {
            showFeed();
        } else if (feed != null) {
            feed.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only when the feed page is showing, so coming back while a side page
        // shows leaves the feed paused.
        if (feed != null && viewPager.getCurrentItem() == feedPage) {
            feed.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        // The pause reaches the feed whichever page is showing, and before the base onPause.
        if (feed != null) {
            feed.onActivityPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Sticky events are handed to each new subscriber, so removing it keeps a later screen
        // from receiving this activity's last one.
        EventBus.getDefault().removeStickyEvent(VideoEventModule.class);
        if (feed != null) {
            feed.onActivityDestroy();
        }
        super.onDestroy();
    }
}
