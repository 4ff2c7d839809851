/*
 * setData copies the models, builds one dot per model when there are two or more, and installs a
 * fresh pager adapter that creates each page and hands it to the Adapter to fill. Page changes
 * recolor the dots and swap the tip text. Auto-play is a self-reposting Runnable. restart cancels
 * it and schedules it again only when auto-play is on, there are at least two models and the view
 * is attached. A touch down pauses it, and lifting the finger, attaching to a window or new data
 * restarts it.
 */
package com.common.widget.guideview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: pages through its models (one page each, filled by the Adapter), shows a dot per
 * page and an optional tip, and can turn pages by itself every few seconds. Each page is a frame
 * holding an image (id ima) and a centered play mark (id ima1) that the adapter may show.
 */
public class BGABanner extends FrameLayout {

    /**
     * Called once for each page as the pager creates it, with that page's frame, its model and its
     * position. The frame already holds the image and play views by id, so the adapter finds them
     * there.
     */
    public interface Adapter {
        void fillBannerItem(BGABanner banner, View itemView, Object model, int position);
    }

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long INTERVAL = 3000;

    private final BannerPager pager;
    private final LinearLayout dots;
    private final TextView tip;
    private Adapter adapter;
    private final List<Object> models = new ArrayList<>();
    /**
     * Tip text for each page by position; the list may be null or shorter than the models, and
     * pages without a tip show none.
     */
    private List<String> tips;
    private boolean autoPlay;

    /**
     * Advances one page and wraps from the last to the first: with 3 models, page 2 goes to
     * (2+1)%3 = 0. It reposts itself even with only one model, until restart or detaching removes
     * it.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size(), true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new BannerPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The bottom strip overlays the pager: the tip text, with weight 1 and zero width, takes
        // all the width left after the dots at the end.
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(6);
        bottom.setPadding(pad * 2, pad, pad * 2, pad);
        tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        tip.setSingleLine();
        bottom.addView(tip, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dots = new LinearLayout(context);
        bottom.addView(dots);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        autoPlay = autoPlayAble;
        // Restarting right away applies the change at once: turning auto-play off cancels a
        // pending turn, and turning it on schedules one if the other conditions hold.
        restart();
    }

    public void setAllowUserScrollable(boolean allow) {
        // This only disables swiping by hand; automatic turns still change pages through
        // setCurrentItem.
        pager.scrollable = allow;
    }

    public void setData(List<?> models, List<String> tips) {
        // The models are copied, so adding to or removing from the caller's list later does not
        // reach the pager until setData is called again.
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        this.tips = tips;
        dots.removeAllViews();
        // No dots are built for zero or one model, since there is nothing to page between.
        for (int i = 0; models != null && models.size() > 1 && i < models.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            dots.addView(dot, lp);
        }
        // A new adapter makes the pager drop its old pages and rebuild them from the copied
        // models; showPage(0) then marks the first dot and tip to match.
        pager.setAdapter(new BannerPagerAdapter());
        showPage(0);
        restart();
    }

    private void showPage(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // The current page gets a solid white dot, and the others a translucent white one
            // (alpha 120 of 255).
            circle.setColor(i == position ? Color.WHITE : Color.argb(120, 255, 255, 255));
            dots.getChildAt(i).setBackground(circle);
        }
        // setText(null) shows nothing for a page without a tip.
        tip.setText(tips != null && position < tips.size() ? tips.get(position) : null);
    }

    private void restart() {
        removeCallbacks(next);
        // getWindowToken is null until the view is attached; onAttachedToWindow calls restart
        // again, so in that case scheduling is only deferred.
        if (autoPlay && models.size() > 1 && getWindowToken() != null) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Pausing on touch down keeps an automatic turn from fighting a swipe. dispatchTouchEvent
        // sees the events before the pager does, even when swiping is disabled.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restart();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending turn on detach stops the Runnable from reposting itself on a view
        // that is no longer shown.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Same dp-to-pixel rounding as SizeUtils.dp2px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout item = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setId(R.id.ima);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ImageView play = new ImageView(getContext());
            play.setId(R.id.ima1);
            play.setImageResource(android.R.drawable.ic_media_play);
            // Hidden by default; the adapter shows it on pages that need the play mark.
            play.setVisibility(GONE);
            item.addView(play, new LayoutParams(dp(48), dp(48), Gravity.CENTER));
            if (adapter != null) {
                adapter.fillBannerItem(BGABanner.this, item, models.get(position), position);
            }
            // The adapter must add the page to the container itself, and destroyItem removes that
            // same view when the pager drops the page.
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** ViewPager whose swiping can be switched off. */
    private static class BannerPager extends ViewPager {
        boolean scrollable = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // With swiping off, the pager neither steals touches from its pages nor handles drags,
            // so taps still reach the page views.
            return scrollable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return scrollable && super.onTouchEvent(ev);
        }
    }
}
