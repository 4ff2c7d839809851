package com.common.mvp;

/**
 * What a presenter may ask of any screen.
 */
public interface BaseView {

    void showToastMsg(String msg);

    void showProgressingDialog();

    void dismissProgressDialog();
}
