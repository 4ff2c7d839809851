/*
 * Routes the splash screen from two shared-preference values: a first-launch flag that is cleared
 * once it is read as true, and a saved token.
 */
package com.brirator.pzhiboplay.mvpfunc.presenter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.EmptyUtils;
import com.common.utils.SPUtils;
import com.brirator.pzhiboplay.mvpfunc.contract.SplashContract;

public class SplashPresenterImpl extends SplashContract.Presenter {
    @Override
    public void checkIsFirstIn() {
        // Example: on a first launch with ISFIRST true, the view goes to login and false is
        // stored. The next launch then falls through to the token check, and a non-empty TOKEN
        // opens main.
        if (SPUtils.getShareBoolean("ISFIRST")){
            SPUtils.setShareBoolean("ISFIRST",false);
            mView.readyToLogin();
        }else {
            if (EmptyUtils.isEmpty(SPUtils.getShareString("TOKEN"))){
                mView.readyToLogin();
            }else {
                mView.readyToMain();
            }
        }
    }

    @Override
    public void checkIsFirstIn(TextView view, ImageView view1, Button view2) {
    }

    @Override
    public void setSplashPic(ImageView view) {
        if (EmptyUtils.isEmpty(view)){
            return;
        }

    }

}
