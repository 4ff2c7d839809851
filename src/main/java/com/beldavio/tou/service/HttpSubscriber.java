package com.beldavio.tou.service;

import android.app.Activity;

import com.beldavio.tou.module.baseModel.BaseModule;
import com.beldavio.tou.module.baseModel.BaseModuleImpl;
import com.beldavio.tou.util.ToastUtil;

import rx.Subscriber;

/**
 * Unwraps a {@link BaseModule} response: a success hands its data to {@link #onSuccess}, a failed
 * code or a network error is shown as a toast. onCompleted also runs after an error, so callers
 * that stop their loading indicators there always get the call. The cache key names the request;
 * no response cache is kept.
 */
public abstract class HttpSubscriber<D extends BaseModuleImpl, T extends BaseModule<D>> extends Subscriber<T> {

    private final Activity activity;

    public HttpSubscriber(Activity activity, String cacheKey) {
        this.activity = activity;
    }

    public abstract void onSuccess(D data);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        showMessage(e.getMessage());
        onCompleted();
    }

    @Override
    public void onNext(T module) {
        if (module != null && module.isSuccess()) {
            onSuccess(module.getData());
        } else if (module != null) {
            showMessage(module.getMsg());
        }
    }

    private void showMessage(String message) {
        if (activity != null && !activity.isFinishing() && message != null) {
            ToastUtil.showToast(activity, message);
        }
    }
}
