/*
 * Sends the page's network request once the window gains focus while the network is connected,
 * then calls doMoreDataRequest for any extra requests. hasRequestService blocks repeats on later
 * focus changes. onPause clears it, so coming back to the page requests again. The subclass builds
 * httpSubscriber in initHttpSubscriber and supplies the Observable. The subscriber is rebuilt when
 * the last one is unsubscribed, and it is unsubscribed in onDestroy.
 */
package com.beldavio.tou.base;

import android.os.Bundle;

import com.beldavio.tou.module.baseModel.BaseModule;
import com.beldavio.tou.module.baseModel.BaseModuleImpl;
import com.beldavio.tou.service.HttpSubscriber;
import com.beldavio.tou.util.NetworkUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseServiceActivity<D extends BaseModuleImpl, T extends BaseModule<D>> extends BaseNextActivity {

    protected HttpSubscriber<D, T> httpSubscriber;//请求

    boolean hasRequestService;//判断是否进行过一个页面的服务器请求，一个页面只需要请求一次

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHttpSubscriber();//创建sub
    }

    /**
     * 窗口获取焦点且网络可用时访问网络，只访问一次
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasRequestService) {
            if (hasFocus && NetworkUtil.isNetWorkConnected(this)) {
                hasRequestService = true;
                // A finished or unsubscribed subscriber cannot take a new request, so it is
                // rebuilt first.
                if (httpSubscriber.isUnsubscribed()) {
                    initHttpSubscriber();//上次请求已结束，重新创建sub
                }
                getObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(httpSubscriber);
                doMoreDataRequest();
            }
        }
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
    protected void onPause() {
        super.onPause();
        hasRequestService = false;//离开页面，还原请求标记
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (httpSubscriber != null) {
            httpSubscriber.unsubscribe();
        }
    }
}
