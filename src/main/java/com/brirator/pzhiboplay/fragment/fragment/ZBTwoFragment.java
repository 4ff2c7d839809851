/*
 * Shows a two-column grid of LiveModule items, loaded page by page from Live_roomMethods.liveList
 * with list type 2. The refresh and load-more flow matches the list type 1 grid: onResume and
 * onRefresh reset to page 1 in refresh mode, and onLoadMore advances the page in append mode. The
 * inherited fields mPageIndex, mIsRefreshOrLoadMore and mIsHasNoData carry state between calls.
 * Unlike that grid, an empty refresh shows the empty state but never hides the RecyclerView.
 */
package com.brirator.pzhiboplay.fragment.fragment;

import android.os.Bundle;
import android.view.View;

import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.module.LiveModule;
import com.common.mvp.BaseMvpFragment;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.ZBListBean;
import com.common.retrofit.methods.Live_roomMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.ZBTwoAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZBTwoFragment extends BaseMvpFragment {
    private ZBTwoAdapter adapter;
    private XRecyclerView recyclerView;
    /**
     * Neither type nor bundle is read or written in this class; the list type is the literal 2.
     */
    private String type;
    private Bundle bundle;
    /**
     * Starts as the empty list given to the adapter. Each non-empty response reassigns it to only
     * that page.
     */
    private List<LiveModule> bean = new ArrayList<>();

    @Override
    protected BasePresenter createPresenterInstance() {
        // Returns no presenter, since requests go straight through Live_roomMethods.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_refresh;

    }

    @Override
    protected void onViewCreated(View view) {
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
    }

    @Override
    protected void doLogicFunc() {
        setRecyclerView();
    }

    @Override
    public void onResume() {
        // Requests again on every resume, starting from page 1 in refresh mode so the list is
        // cleared first.
        statusLoading();
        mPageIndex = 1;
        mIsRefreshOrLoadMore = 0;
        goToHttpReq(2);
        super.onResume();
    }


    /**
     * Sends the current mPageIndex. For example, after onResume and two load-more calls it sends
     * page 3.
     */
    private void goToHttpReq(final int listType) {
        CommonSubscriber<ZBListBean> subscriber = new CommonSubscriber<>(new SubscriberListener<ZBListBean>() {
            @Override
            public void onNext(ZBListBean data) {
                statusContent();
                List<LiveModule> back = data.getLists();
                recyclerView.loadMoreComplete();
                // Only a refresh clears the adapter, so load-more pages are appended after earlier
                // ones.
                if (mIsRefreshOrLoadMore == 0) {
                    recyclerView.refreshComplete();
                    adapter.clear();
                }
                if (EmptyUtils.isNotEmpty(back)) {
                    bean = back;
                    adapter.addAll(bean);
                    statusContent();

                }
                // An empty page changes the status only on a refresh. The RecyclerView's
                // visibility is left unchanged here.
                if (!EmptyUtils.isNotEmpty(back)) {
                    if (mIsRefreshOrLoadMore == 0)
                        statusEmpty();
                }
                // A null or empty page stops load-more. Otherwise a page of 4 items sets
                // mIsHasNoData, and a page of 5 or more allows another request.
                if (EmptyUtils.isEmpty(back)) {
                    recyclerView.setNoMore(true);
                } else {
                    // fewer than 5 items means this was the last page
                    mIsHasNoData = back.size() < 5;
                    recyclerView.setNoMore(mIsHasNoData);
                }
            }

            @Override
            public void onError(String msg, int code) {
                statusContent();
                showToastMsg(msg);
                recyclerView.setNoMore(true);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();

            }

        });
        // Type 2 selects this tab's list. The subscriber is added to rxManager after the request
        // is issued.
        Live_roomMethods.getInstance().liveList(subscriber, DataCenter.HashId, listType, mPageIndex);
        rxManager.add(subscriber);

    }

    private void setRecyclerView() {
        // The adapter is created with the still-empty list before any response arrives. Responses
        // then add to it with addAll.
        adapter = new ZBTwoAdapter(context, bean);
        IRecyclerViewHelper.init().setRecycleGridLayout(context, recyclerView, 2);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                goToHttpReq(2);
            }

            @Override
            public void onLoadMore() {

                // When the last page was short, the spinner is closed and no request is sent.
                if (mIsHasNoData) {
                    recyclerView.loadMoreComplete();
                    recyclerView.setNoMore(true);
                } else {
                    // The page is incremented first, so the request asks for the next page in
                    // append mode.
                    mPageIndex++;
                    mIsRefreshOrLoadMore = 1;
                    goToHttpReq(2);
                }

            }
        });
    }


}
