/*
 * Runs the home tab's list: a fixed header row followed by a two-column grid of short videos,
 * loaded page by page. initDataFromServer is the single loader for the first load,
 * pull-to-refresh, load-more and log-in. It blocks overlapping requests with isLoading, asks
 * HomeMethods.index for page 1 or the next page, and on success resets or extends videoList and
 * refreshes the adapter. The header holder is built once in onViewCreated and returned for
 * position 0, so each later position maps to videoList index position - 1. The fragment stays
 * registered on EventBus from onViewCreated until onDestroyView.
 */
package bom.hzxmkuar.pzhiboplay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;
import bom.brirator.pzhiboplay.activity.search.SearchActivity;
import bom.brirator.pzhiboplay.eventBus.LoginEventModule;
import bom.brirator.pzhiboplay.viewHolder.index.IndexShortVideoItemViewHolder;
import bom.hzxmkuar.pzhiboplay.fragment.base.BaseFragment;
import bom.hzxmkuar.pzhiboplay.viewHolder.index.IndexHeaderViewHolder;

import com.brirator.pzhiboplay.R;
import com.common.module.GoodsModule;
import com.common.module.ImmerseModule;
import com.common.retrofit.entity.result.HomeOneBean2;
import com.common.retrofit.entity.result.system_check.AppPanelModule;
import com.common.retrofit.methods.HomeMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.widget.toast.ToastManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: a search entry, then the home header (banner, trade shortcuts, live rooms, specials,
 * group-buy entry) and the home short videos two to a row, paged from the home request. A video
 * tap opens the home short-video feed at that video.
 */
public class IndexFragment extends BaseFragment {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_VIDEO = 1;

    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    IndexHeaderViewHolder headerViewHolder;
    /**
     * May arrive before or after the view exists; it is kept here for the header's constructor and
     * also pushed into a header that already exists.
     */
    AppPanelModule appPanelModule;
    /**
     * Shared with the adapter; opening a video hands the feed a copy of it.
     */
    final List<GoodsModule> videoList = new ArrayList<>();
    /**
     * Last page loaded successfully; load-more asks for mPageIndex + 1.
     */
    int mPageIndex = 1;
    /**
     * True while a request is in flight, so a refresh and a load-more cannot run together.
     */
    boolean isLoading;

    /**
     * Panel config from MainActivity; decides whether the live block shows.
     */
    public void setAppPanelModule(AppPanelModule appPanelModule) {
        this.appPanelModule = appPanelModule;
        // Null before onViewCreated; in that case the stored value reaches the header through its
        // constructor.
        if (headerViewHolder != null) {
            headerViewHolder.resetLive(appPanelModule);
        }
    }

    /**
     * The home tab was shown: no keyboard over it.
     */
    public void onInputSoftHide() {
        // Both are null when the fragment is detached or its view is gone, and then there is no
        // window token to hide from.
        if (getActivity() != null && getView() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }

    /**
     * Another tab was shown: the banner stops turning until the next load.
     */
    public void onInputSoftShow() {
        if (headerViewHolder != null) {
            headerViewHolder.stopAutoPlay();
        }
    }

    /**
     * A log-in loads the home page again for the new user, which stores their unread count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginBack(LoginEventModule eventModule) {
        // A failed or cancelled log-in leaves the list as it is.
        if (eventModule.loginOK) {
            initDataFromServer(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }

    @Override
    protected void onViewCreated(View view) {
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Registered here and unregistered in onDestroyView, so the subscription follows the
        // view's life.
        EventBus.getDefault().register(this);
        view.findViewById(R.id.tv_index_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(SearchActivity.class);
            }
        });

        GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0, the header, takes both columns and each video takes one, giving two
                // videos per row.
                return position == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        // The single header holder is made here and reused; the adapter returns this instance for
        // the header type instead of inflating a new one.
        headerViewHolder = new IndexHeaderViewHolder(context,
                LayoutInflater.from(context).inflate(R.layout.layout_index_header, recyclerView, false),
                new IndexHeaderViewHolder.IndexHeaderDelegate() {
                }, appPanelModule);

        recyclerView.setAdapter(new IndexAdapter());

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads page 1 and replaces the list, while load-more appends the next
                // page.
                initDataFromServer(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initDataFromServer(false);
            }
        });
    }

    @Override
    protected void doLogicFunc() {
        initDataFromServer(true);
    }

    @Override
    protected void initDataFromServer(final boolean isScrollToTop) {
        // A second request while one runs is dropped, but the spinner that triggered it is still
        // closed so it does not hang.
        if (isLoading) {
            loadComplete();
            return;
        }
        isLoading = true;
        // Example: after pages 1 and 2 have loaded (mPageIndex 2), load-more asks for page 3; a
        // refresh always asks for page 1.
        final int page = isScrollToTop ? 1 : mPageIndex + 1;
        CommonSubscriber<HomeOneBean2> subscriber = new CommonSubscriber<>(new SubscriberListener<HomeOneBean2>() {
            @Override
            public void onNext(HomeOneBean2 bean) {
                isLoading = false;
                loadComplete();
                // A null body closes the spinners but keeps the current page index and list.
                if (bean == null) {
                    return;
                }
                // The index moves only on success, so a failed load-more asks for the same page
                // again next time.
                mPageIndex = page;
                if (isScrollToTop) {
                    // A refresh turns load-more back on after an earlier empty page turned it off.
                    smartRefreshLayout.setEnableLoadMore(true);
                    // Old videos are dropped only once the new first page has arrived, so a failed
                    // refresh keeps the current list on screen.
                    videoList.clear();
                    // The header is rebound only on a refresh and only when the reply carries ad
                    // data; otherwise it keeps its last content.
                    if (bean.getAd() != null) {
                        headerViewHolder.bindData(bean);
                    }
                }
                if (EmptyUtils.isNotEmpty(bean.getVideo())) {
                    videoList.addAll(bean.getVideo());
                } else {
                    // An empty or missing video page ends paging; only a later refresh turns it
                    // back on.
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                // A full refresh, because both the header and the video rows may have changed.
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(String msg, int code) {
                // Errors keep the page index and list; only the spinners close and the message is
                // shown as a toast.
                isLoading = false;
                loadComplete();
                ToastManager.showShortToast(msg);
            }
        });
        rxManager.add(subscriber);
        HomeMethods.getInstance().index(subscriber, page);
    }

    private void loadComplete() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Builds the feed's starting state from the home list: type 2, the tapped video, a copy of the
     * loaded videos so later changes here do not reach it, the current page index, and auto-load
     * set.
     */
    private void openVideo(GoodsModule goodsModule) {
        ImmerseModule module = new ImmerseModule();
        module.setType(2);
        module.setVideoBean(goodsModule);
        module.setVideoList(new ArrayList<>(videoList));
        module.setPageIndex(mPageIndex);
        module.setAutoLoad(true);
        GoodsDetailActivity.isLoginAndToGoodsDetail(context, false, goodsModule, module);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Stops the banner so it does not keep turning after the view is gone.
        if (headerViewHolder != null) {
            headerViewHolder.stopAutoPlay();
        }
        super.onDestroyView();
    }

    private class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header, even when videoList is empty.
            return position == 0 ? TYPE_HEADER : TYPE_VIDEO;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // There is only one header row, so the one prebuilt holder is all this type needs.
                return headerViewHolder;
            }
            return new IndexShortVideoItemViewHolder(context,
                    LayoutInflater.from(context).inflate(R.layout.viewholder_index_short_video_item, parent, false),
                    new IndexShortVideoItemViewHolder.IndexShortVideoItemDelegate() {
                        @Override
                        public void clickVideo(GoodsModule goodsModule) {
                            if (goodsModule != null) {
                                openVideo(goodsModule);
                            }
                        }
                    });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header is not bound here; the load callback fills it directly.
            if (holder instanceof IndexShortVideoItemViewHolder) {
                ((IndexShortVideoItemViewHolder) holder).bindData(videoList.get(position - 1));
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the header: with 6 videos there are 7 rows, and row 3 shows
            // videoList.get(2).
            return videoList.size() + 1;
        }
    }
}
