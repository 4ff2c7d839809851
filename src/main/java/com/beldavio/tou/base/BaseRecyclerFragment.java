/*
 * Adds a RecyclerView list and load-more paging to the pull-to-refresh fragment. In onViewCreated
 * it builds a BaseEmptyAdapter with itself as the adapter delegate and attaches it with a vertical
 * linear layout. Each pull-up creates a fresh subscriber and subscribes it to
 * getFollowUpObservable, working on the io scheduler and delivering on the main thread. A
 * successful refresh sets load-more from supportLoadMore. A load-more result that
 * judgeDataNullPointer flags turns load-more off and adds a no-data footer.
 */
package com.beldavio.tou.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import com.beldavio.tou.adapter.BaseRecyclerAdapter;
import com.beldavio.tou.module.baseModel.BaseModule;
import com.beldavio.tou.module.baseModel.BaseModuleImpl;
import com.beldavio.tou.service.HttpSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseRecyclerFragment<D extends BaseModuleImpl, T extends BaseModule<D>> extends BaseRefreshFragment<D, T> implements BaseRecyclerAdapter.NormalAdapterDelegate {

    protected RecyclerView recyclerView;
    protected BaseEmptyAdapter baseEmptyAdapter;
    private HttpSubscriber<D, T> loadMoreHttpSubscriber;//加载更多请求

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super.onViewCreated finds the refresh layout and installs both listeners before the
        // adapter and RecyclerView are set up below.
        super.onViewCreated(view, savedInstanceState);
        initLoadMoreHttpSubscriber();
        baseEmptyAdapter = new BaseEmptyAdapter(getContext(), this);
        recyclerView = findRecycler();
        if (recyclerView == null) {
            // A missing RecyclerView is reported at once, before initRecyclerView would use it.
            throw new NullPointerException("Fragment 布局缺少RecyclerView");
        } else {
            initRecyclerView();
        }
    }

    /**
     * 初始化recyclerView
     */
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(baseEmptyAdapter);
    }

    /**
     * 获取RecyclerView
     */
    protected abstract RecyclerView findRecycler();

    @Override
    protected void initSmartRefreshLayout() {
        super.initSmartRefreshLayout();
        // Installed after super has disabled load-more. It stays off until
        // refreshFinishAndChangeStatus enables it after a successful refresh.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                /**
                 * 获取后续的Observable，
                 * 完成后进行smartRefresh.finishLoadMore();
                 */
                initLoadMoreHttpSubscriber();
                // A new subscriber is made per request, since the previous one may already be
                // completed or unsubscribed.
                getFollowUpObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(loadMoreHttpSubscriber);
            }
        });
    }

    protected void initLoadMoreHttpSubscriber() {
        loadMoreHttpSubscriber = new HttpSubscriber<D, T>(getActivity(), serverCacheKey()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // refreshComplete stops both the refresh and the load-more indicators.
                refreshComplete();
            }

            @Override
            public void onSuccess(D data) {
                // Flagged data marks the last page: load-more is switched off and the footer
                // added, so later pull-ups no longer fire. Otherwise the subclass appends the
                // page.
                if (judgeDataNullPointer(data)) {
                    smartRefresh.setEnableLoadMore(false);
                    addNoDataFooterView();
                } else {
                    addNewData();
                }
            }
        };
    }

    /**
     * 后续内容请求发送
     */
    protected abstract Observable<T> getFollowUpObservable();

    /**
     * 判断数据是否为null
     */
    protected abstract boolean judgeDataNullPointer(D data);

    /**
     * 添加无更多数据footer
     */
    protected abstract void addNoDataFooterView();



    @Override
    protected void refreshFinishAndChangeStatus(){
        // Called after each successful refresh, so a refresh turns load-more back on even after an
        // earlier page switched it off.
        smartRefresh.setEnableLoadMore(supportLoadMore());
    }

    /**
     * 是否支持加载更多
     */
    protected abstract boolean supportLoadMore();


    /**
     * 添加新的内容
     */
    protected abstract void addNewData();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the latest load-more subscriber is held, so only that one is unsubscribed.
        if (loadMoreHttpSubscriber != null) {
            loadMoreHttpSubscriber.unsubscribe();
        }
    }
}
