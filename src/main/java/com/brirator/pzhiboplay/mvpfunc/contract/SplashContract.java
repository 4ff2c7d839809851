/*
 * Declares the splash screen's view, which can be sent to login, main or guide, and its presenter.
 * The presenter fills the splash image and has two checkIsFirstIn overloads, one of which also
 * takes the screen's widgets.
 */
package com.brirator.pzhiboplay.mvpfunc.contract;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.mvp.BaseMView;
import com.common.mvp.BasePresenter;

public interface SplashContract {

    interface View extends BaseMView{

        void readyToLogin();

        void readyToMain();

        void readyToGuide();
    }

    abstract class Presenter extends BasePresenter<View>{

        public abstract void setSplashPic(ImageView view);

        public abstract void checkIsFirstIn(TextView view, ImageView view1, Button view2);

        public abstract void checkIsFirstIn();

    }

}
