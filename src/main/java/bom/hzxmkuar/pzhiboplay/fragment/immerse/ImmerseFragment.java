/*
 * Turns a vertical RecyclerView into a one-page-per-screen pager and drives playback from the page
 * where scrolling stops. onViewCreated sets up a vertical LinearLayoutManager with a
 * PagerSnapHelper, asks the subclass for its page listener and adapter, and hooks pull-to-refresh
 * to publish(). doLogicFunc runs after the first layout pass, reports that setup is complete and
 * starts the current video. Each time scrolling goes idle, pageSettled compares the fully visible
 * position with lastPosition; on a change it releases the old page, starts the new one and reports
 * the selection. Subclasses supply the adapter, the listener, playback start, reload and the
 * lifecycle hooks the host calls.
 */
package bom.hzxmkuar.pzhiboplay.fragment.immerse;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bom.hzxmkuar.pzhiboplay.fragment.base.BaseFragment;

import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.view.OnViewPagerListener;
import com.common.utils.newutils.ProgressUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Full-screen vertical feed, one page per item (live room or short video). A swipe settles on
 * one page; the page then starts playing and the subclass hears onPageSelected. Pull down reloads
 * from the first page. The host activity forwards its pause/resume/destroy and page switches.
 */
public abstract class ImmerseFragment extends BaseFragment {
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout smartRefreshLayout;
    /**
     * Set when playing was asked for before the list existed; the first settled page then plays.
     */
    protected boolean mShouldPlay;
    private OnViewPagerListener viewPagerListener;
    /**
     * Position of the page last reported as selected. It is -1 until a page has settled, so the
     * first settle releases nothing.
     */
    private int lastPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_normal_list;
    }

    @Override
    protected void onViewCreated(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        final LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Snapping makes each fling stop with exactly one page filling the list, which pageSettled
        // relies on when it reads the fully visible item.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // Fetched before the scroll listener and adapter are installed, so the first settle can
        // already report to it. It may be null, and every use checks for that.
        viewPagerListener = initViewPagerListener();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only the idle state counts, so pages are never released or started during drag
                // or settling frames.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pageSettled(manager);
                }
            }
        });
        // Only pull-down refresh is enabled, and it reloads through publish().
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                publish();
            }
        });
        setAdapter(recyclerView);
    }

    @Override
    protected void doLogicFunc() {
        // Posted so it runs after the list has laid out its first page, which lets
        // startCurVideoView find a holder on screen.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (viewPagerListener != null) {
                    viewPagerListener.onInitComplete();
                }
                startCurVideoView();
                mShouldPlay = false;
            }
        });
    }

    private void pageSettled(LinearLayoutManager manager) {
        // With snapping, the last completely visible item is the settled page. A result of -1 (no
        // item fully visible, or an empty list) leaves everything unchanged.
        int position = manager.findLastCompletelyVisibleItemPosition();
        if (position < 0) {
            return;
        }
        // Settling back on the same page, for example after a small drag that snaps back, neither
        // releases nor restarts it.
        if (position != lastPosition) {
            if (lastPosition >= 0 && viewPagerListener != null) {
                // The first argument is true when moving to a later position: page 2 to 3 gives
                // true, and 3 to 2 gives false.
                viewPagerListener.onPageRelease(position > lastPosition, lastPosition);
            }
            lastPosition = position;
            startCurVideoView();
            if (viewPagerListener != null) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // isLast is true when the page is the adapter's final item, for example position 9
                // of 10 items.
                boolean isLast = adapter != null && position == adapter.getItemCount() - 1;
                viewPagerListener.onPageSelected(position, isLast);
            }
        }
    }

    /**
     * Ends the refresh spinner and any progress dialog.
     */
    protected void loadComplete() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        ProgressUtil.missCircleProgress();
    }

    public void close() {
        // getActivity() is null once the fragment is detached, and then there is nothing to
        // finish.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public abstract void setAdapter(RecyclerView recyclerView);

    protected abstract OnViewPagerListener initViewPagerListener();

    protected abstract void startCurVideoView();

    protected abstract void publish();

    public abstract void onFragmentPause();

    public abstract void onFragmentResume();

    public abstract void onActivityPause();

    public abstract void onActivityResume();

    public abstract void onActivityDestroy();

    public abstract void onBackPressed();
}
