/*
 * Settings screen that shows the app's version name and reacts to taps on a logout button and an
 * about row. Logout deletes the stored login data, logs out of the Hyphenate chat client, posts a
 * logged-out event on both RxBus and EventBus, and then clears the other activities from the
 * stack.
 */
package com.brirator.pzhiboplay.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.activity.jump.JumpUtils;
import bom.brirator.pzhiboplay.eventBus.LoginEventModule;

import com.common.base.Constants;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.DataCenter;
import com.common.rxbus.RxBus;
import com.common.rxbus.postevent.RxKeyEvent;
import com.common.utils.ActivityStack;
import com.hyphenate.chat.EMClient;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.utils.APKVersionCodeUtils;

import org.greenrobot.eventbus.EventBus;

public class SystemSetActivity extends BaseMvpActivity {

    private LinearLayout mAbout;
    private Button mButton;
    private LinearLayout versions;
    private TextView versions_tv;

    @Override
    protected void setNavigation() {
        setNavigationBack("设置");
    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        // No presenter is supplied, so every action on this screen runs directly in the activity.
        return null;
    }

    @Override
    protected void onViewCreated() {
        mAbout = (LinearLayout) findViewById(R.id.about);
        mButton = (Button) findViewById(R.id.btn_submit);
        versions = (LinearLayout) findViewById(R.id.versions);

        versions_tv = (TextView) findViewById(R.id.versions_tv);

        // The label text is the fixed prefix followed by the version name that APKVersionCodeUtils
        // reads for this context.
        versions_tv.setText("系统版本号 ："+ APKVersionCodeUtils.getVerName(this));
    }

    @Override
    protected void doLogicFunc() {
        // Only these two views are registered, so only they are routed into onViewClicked.
        attachClickListener(mButton);
        attachClickListener(mAbout);
    }

    @Override
    protected void onViewClicked(View v) {
        //登出
        if (v.getId() == mButton.getId()) {
            // Logout order: local login data is removed first, then the chat session is ended,
            // then subscribers are told through both event buses (RxBus key "RANK_RESULT" with
            // value 0, and LoginEventModule(false)), and last every other activity is cleared.
            DataCenter.getInstance().deleteLoginDataInfo();
            EMClient.getInstance().logout(true);
            RxBus.getDefault().post(new RxKeyEvent("RANK_RESULT", 0));
            EventBus.getDefault().post(new LoginEventModule(false));
            ActivityStack.getInstance().clearOtherActivity();
            return;
        }
        //关于
        if (v.getId() == mAbout.getId()){

            // The about page is a hybrid web article with id 1 under Constants.BaseWebUrl, opened
            // through JumpUtils with an empty second argument.
            JumpUtils.parseIntentAndJump(context, Constants.BaseWebUrl+"hybird/article.html?id=1","");
            return;

        }

        if (v.getId() == versions.getId()){


        }

    }


}
