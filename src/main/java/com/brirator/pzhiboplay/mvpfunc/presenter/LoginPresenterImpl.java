/*
 * Validates the login number and password, shows a progress dialog, and builds a subscriber that
 * it hands to rxManager. The subscriber's success branch stores the returned user data and tells
 * the view that login succeeded. Its error branch closes the dialog and shows the message.
 */
package com.brirator.pzhiboplay.mvpfunc.presenter;

import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.UserBean;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.mvpfunc.contract.LoginContract;

public class LoginPresenterImpl extends LoginContract.Presenter {


    @Override
    public void goToLogin(String number, String pasw) {
        // verify returns true for rejected input, so a true result ends the call before the dialog
        // is shown.
        if (verify(number, pasw)){
            return;
        }

        mView.showProgressingDialog();

        CommonSubscriber commonSubscriber = new CommonSubscriber<>(new SubscriberListener() {

            @Override
            public void onNext(Object beanBase) {
                // The listener receives an untyped result and casts it to UserBean; an empty bean
                // is reported as a failed login and is not saved.
                UserBean userBean = (UserBean) beanBase;
                if (EmptyUtils.isNotEmpty(userBean)){
                    DataCenter.saveLoginDataInfo(userBean);

                    mView.loginSuccess();
                }else {
                    mView.showToastMsg("登录失败");
                }
            }

            @Override
            public void onError(String msg, int code) {
                mView.dismissProgressDialog();
                mView.showToastMsg(msg);
            }
        });

        rxManager.add(commonSubscriber);

    }

    /**
     * The number is checked first, so when both fields are empty only the number prompt appears.
     */
    public boolean verify(String number, String pasw){
        if (EmptyUtils.isEmpty(number)){
            mView.showToastMsg(context.getString(R.string.string_login_t_input));
            return true;
        }

        if (EmptyUtils.isEmpty(pasw)){
            mView.showToastMsg(context.getString(R.string.string_login_t_pwd));
            return true;
        }

        return false;
    }
}
