/*
 * Declares the view and presenter for phone-number account flows: requesting and checking an SMS
 * code, registering, and resetting a password. The view extends BaseMView rather than BaseView and
 * has one callback for each outcome.
 */
package com.brirator.pzhiboplay.mvpfunc.contract;

import com.common.mvp.BaseMView;
import com.common.mvp.BasePresenter;

public interface RetriveContract {

    interface View extends BaseMView{

        void success();

        void checkSuccess();

        void findsuccess();
    }

    abstract class Presenter extends BasePresenter<View>{

        public abstract void getSmsCode(String phoneNum, int type);

        public abstract void checkSmsCode(String phoneNum, String smsCode, String pwd, String pwdConfirm);

        public abstract void register(String phoneNum, String pwd);

        public abstract void forgetPwd(String phoneNum, String pwd,String repassource);
    }

}
