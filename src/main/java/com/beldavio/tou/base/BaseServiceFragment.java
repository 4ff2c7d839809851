/*
 * Loads a fragment's data over the network through lazy loading. The subclass builds
 * httpSubscriber in initHttpSubscriber when the view is created, and supplies the Observable.
 * loadData subscribes that subscriber on the io scheduler and delivers results on the main thread.
 * The subscriber is unsubscribed in onDestroyView.
 */
package com.beldavio.tou.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beldavio.tou.module.baseModel.BaseModule;
import com.beldavio.tou.module.baseModel.BaseModuleImpl;
import com.beldavio.tou.service.HttpSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseServiceFragment<D extends BaseModuleImpl, T extends BaseModule<D>> extends BaseLazyFragment {

    protected HttpSubscriber<D, T> httpSubscriber;//请求

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHttpSubscriber();//创建sub
    }

    /**
     * 创建当前HttpSubscriber
     */
    protected abstract void initHttpSubscriber();

    /**
     * 支持更多的数据请求
     */
    protected void doMoreDataRequest() {

    }

    /**
     * 创建Observable
     */
    protected abstract Observable<T> getObservable();


    @Override
    protected void loadData() {
        // The subscriber is not rebuilt here, so each load subscribes the instance made in
        // onViewCreated.
        getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpSubscriber);
        doMoreDataRequest();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (httpSubscriber != null) {
            httpSubscriber.unsubscribe();
        }
    }
}
