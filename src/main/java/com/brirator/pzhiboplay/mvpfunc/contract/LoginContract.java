/*
 * Pairs a login view, told only of success, with a presenter that takes a number and password.
 */
package com.brirator.pzhiboplay.mvpfunc.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;

public interface LoginContract {

    interface View extends BaseView{
        void loginSuccess();
    }

    abstract class Presenter extends BasePresenter<View>{

        public abstract void goToLogin(String number,String pasw);
    }
}
