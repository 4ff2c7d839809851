package com.common.mvp;

import android.content.Context;

import com.common.rxbus.RxManager;

/**
 * Presenter of one screen. The screen's base class fills the view, context and subscription
 * manager before its first hook runs, and clears the view when the screen is destroyed.
 */
public abstract class BasePresenter<V> {
    protected V mView;
    protected Context context;
    protected RxManager rxManager;
}
