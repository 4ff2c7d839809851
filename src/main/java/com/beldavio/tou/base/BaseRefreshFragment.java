/*
 * Runs a pull-to-refresh page: the subclass supplies the SmartRefreshLayout, the first-page
 * Observable and the data handlers, and this class wires them together. Lazy loading calls
 * autoRefresh, which fires the refresh listener. Each refresh builds a new subscriber and runs
 * getInitializeObservable on the io scheduler, delivering on the main thread. On success it clears
 * the old data, adds the new data and lets subclasses adjust state. On completion and pause it
 * stops the indicators, and on view teardown it unsubscribes.
 */
package com.beldavio.tou.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beldavio.tou.module.baseModel.BaseModule;
import com.beldavio.tou.module.baseModel.BaseModuleImpl;
import com.beldavio.tou.service.HttpSubscriber;
import com.beldavio.tou.util.ToastUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseRefreshFragment<D extends BaseModuleImpl, T extends BaseModule<D>> extends BaseLazyFragment {

    protected SmartRefreshLayout smartRefresh;//下拉刷新布局
    /**
     * Replaced on each refresh, so only the latest one is unsubscribed in onDestroyView.
     */
    private HttpSubscriber<D, T> refreshHttpSubscriber;//刷新请求


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRefreshHttpSubscriber();
        smartRefresh = findSmartRefreshLayout();
        if (smartRefresh == null) {
            // A missing layout is reported here, so initSmartRefreshLayout never runs against
            // null.
            throw new NullPointerException("Fragment 布局缺少SmartRefreshLayout");
        } else {
            initSmartRefreshLayout();
        }
    }


    /**
     * 获取smartRefreshLayout
     */
    protected abstract SmartRefreshLayout findSmartRefreshLayout();

    /**
     * 初始化smartRefreshLayout
     */
    protected void initSmartRefreshLayout() {
        // Load-more starts disabled. The recycler subclass turns it on after a successful refresh.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                /**
                 * 获取初始化的Observable，
                 * 完成后进行smartRefresh.finishRefresh()；
                 */
                initRefreshHttpSubscriber();
                getInitializeObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(refreshHttpSubscriber);
            }
        });
    }

    /**
     * 获取初始化的Observable
     */
    protected abstract Observable<T> getInitializeObservable();

    /**
     * 初始化下拉刷新请求
     */
    protected void initRefreshHttpSubscriber() {
        // serverCacheKey is read each time a subscriber is built, so a new value applies to the
        // next refresh.
        refreshHttpSubscriber = new HttpSubscriber<D, T>(getActivity(), serverCacheKey()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
                refreshComplete();
            }

            @Override
            public void onSuccess(D data) {
                // Clearing first makes a refresh replace the list rather than append to it.
                // refreshFinishAndChangeStatus runs last, so it sees the new data.
                clearFirstData();
                addNewData();
                refreshFinishAndChangeStatus();
            }
        };
    }

    /**
     * 如果有需要，在refreshComplete()前进行一些其他操作
     */
    protected void refreshFinishAndChangeStatus(){

    }

    /**
     * 清除第一级数据 （加载的时候）
     */
    protected abstract void clearFirstData();

    /**
     * 添加新的内容
     */
    protected abstract void addNewData();

    /**
     * 支持更多的数据请求
     */
    protected void doMoreDataRequest() {

    }

    /**
     * 获取请求缓存key
     */
    protected abstract String serverCacheKey();

    /**
     * 不管什么数据，统统写成懒加载的方式来调用
     */
    @Override
    protected void loadData() {
        // autoRefresh fires the OnRefreshListener, so the first page takes the same subscriber
        // path as a manual pull. doMoreDataRequest starts right away rather than after that
        // request finishes.
        smartRefresh.autoRefresh();
        doMoreDataRequest();
    }


    /**
     * 刷新完成
     */
    protected void refreshComplete() {
        // The null check covers calls made before the layout has been found.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
    }

    /**
     * 服务器异常处理
     */
    protected void errorServer(int code, String message) {
        // Only shows the message as a toast. The code argument is not used here.
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running indicator when the fragment leaves the screen. Pausing does not
        // unsubscribe the request.
        refreshComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (refreshHttpSubscriber != null) {
            refreshHttpSubscriber.unsubscribe();
        }
    }

}
