/*
 * Shows the playback videos for the "id" extra in a two-column grid with refresh and paged
 * load-more. The adapter gets the "is_focus" extra along with the items. doLogicFunc only wires
 * the grid and its listener. Loading starts in onResume, which resets paging to page 1 each time
 * the screen is shown. The inherited mPageIndex, mIsRefreshOrLoadMore and mIsHasNoData fields
 * carry state between the listener, the request and its response handler.
 */
package com.brirator.pzhiboplay.Activity;

import android.view.View;

import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.module.LiveModule;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.SPHFBean;
import com.common.retrofit.methods.Live_play_backMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.SPHFAdapter;

import java.util.ArrayList;
import java.util.List;

public class SPHFActivity extends BaseMvpActivity {

    private XRecyclerView recyclerView;
    private SPHFAdapter adapter;
    private List<LiveModule> bean = new ArrayList<>();
    /**
     * Read once from the "is_focus" extra (0 if absent) and passed to the adapter.
     */
    private int is_focus;

    @Override
    protected void setNavigation() {
        setNavigationBack("视频回放");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_refresh;
    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void onViewCreated() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        is_focus = getIntent().getIntExtra("is_focus", 0);
    }

    @Override
    protected void doLogicFunc() {
        setRecyclerView();
    }

    /**
     * Runs on every resume, including the first, so coming back to this screen fetches again,
     * from the first page in replace mode.
     */
    @Override
    protected void onResume() {
        mPageIndex = 1;
        mIsRefreshOrLoadMore = 0;
        statusLoading();
        goToHttpReq();
        super.onResume();
    }

    /**
     * Loads page mPageIndex; the handler either replaces the grid (mode 0) or appends to it (mode
     * 1).
     */
    private void goToHttpReq() {
        CommonSubscriber<SPHFBean> subscriber = new CommonSubscriber<>(new SubscriberListener<SPHFBean>() {
            @Override
            public void onNext(SPHFBean result) {
                statusContent();
                List<LiveModule> list = result.getLists();
                recyclerView.loadMoreComplete();
                // Mode 0, set by onResume or a pull-to-refresh, clears existing items first.
                if (mIsRefreshOrLoadMore == 0) {
                    recyclerView.refreshComplete();
                    adapter.clear();
                }
                if (EmptyUtils.isNotEmpty(list)) {
                    bean = list;
                    adapter.addAll(bean);
                    statusContent();
                } else if (mIsRefreshOrLoadMore == 0) {
                    statusEmpty();
                }
                if (EmptyUtils.isEmpty(list)) {
                    recyclerView.setNoMore(true);
                } else {
                    // For example, 4 items mark the list as ended and the footer shows no-more. 5
                    // items allow another page, and an empty result there sets no-more too.
                    mIsHasNoData = list.size() < 5;// 不满5条即视为没有更多数据
                    recyclerView.setNoMore(mIsHasNoData);
                }
            }

            @Override
            public void onError(String msg, int code) {
                // On failure the footer is set to no-more and both refresh and load-more spinners
                // are stopped, so a pull is needed to try again.
                statusError();
                showToastMsg(msg);
                recyclerView.setNoMore(true);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
        // The video owner id comes from the "id" string extra; the last argument is passed as an
        // empty string.
        Live_play_backMethods.getInstance().listData(subscriber,getIntent().getStringExtra("id"),mPageIndex,"");
        rxManager.add(subscriber);
    }

    private void setRecyclerView() {
        // Built with the initial empty list; items arrive through addAll in the response handler.
        adapter = new SPHFAdapter(context, bean, is_focus);
        // Two items per row.
        IRecyclerViewHelper.init().setRecycleGridLayout(context, recyclerView, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                goToHttpReq();
            }

            @Override
            public void onLoadMore() {
                // After a short page, load-more just closes the footer and sends no request.
                if (mIsHasNoData) {
                    recyclerView.loadMoreComplete();
                    recyclerView.setNoMore(true);
                } else {
                    // The page number is increased before the request, so a failed load-more
                    // leaves mPageIndex advanced.
                    mPageIndex++;
                    mIsRefreshOrLoadMore = 1;
                    goToHttpReq();
                }
            }
        });
    }

    /**
     * Clicks reaching the activity are ignored; item handling lives in the adapter.
     */
    @Override
    protected void onViewClicked(View v) {

    }
}
