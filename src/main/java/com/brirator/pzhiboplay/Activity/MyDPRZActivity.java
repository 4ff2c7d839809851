/*
 * Shop certification entry screen with an agreement checkbox gating three choices. The agreement
 * link opens a web article through JumpUtils. text1, text2 and text3 open STDActivity, GCActivity
 * and WDActivity respectively, but only while the checkbox is ticked; otherwise a toast asks the
 * user to tick the shop service agreement. Back simply finishes the screen.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.activity.jump.JumpUtils;

import com.common.base.Constants;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.brirator.pzhiboplay.R;

/**
 * 店铺认证
 */
public class MyDPRZActivity extends BaseMvpActivity {

    private ImageView mBack;
    /**
     * Read only at click time, so no change listener is attached.
     */
    private CheckBox mCheckBox;
    private TextView mXieyi, mText1, mText2, mText3;

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected void onViewCreated() {
        mBack = (ImageView) findViewById(R.id.back);
        mCheckBox = (CheckBox) findViewById(R.id.checkbox);
        mXieyi = (TextView) findViewById(R.id.xieyi);
        mText1 = (TextView) findViewById(R.id.text1);
        mText2 = (TextView) findViewById(R.id.text2);
        mText3 = (TextView) findViewById(R.id.text3);
    }

    @Override
    protected void doLogicFunc() {
        attachClickListener(mBack);
        attachClickListener(mXieyi);
        attachClickListener(mText1);
        attachClickListener(mText2);
        attachClickListener(mText3);
    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == mBack.getId()) {
            finish();
        } else if (v.getId() == mXieyi.getId()) {
            // Opens the agreement article page built from Constants.BaseWebUrl; this works whether
            // or not the box is ticked.
            JumpUtils.parseIntentAndJump(context, Constants.BaseWebUrl + "hybird/article.html?id=3", "");
        } else if (v.getId() == mText1.getId()) {
            if (mCheckBox.isChecked()){
                // Each of the three target activities is started with an empty "id" extra.
                startActivity(new Intent(context, STDActivity.class).putExtra("id", ""));
            }else {
                showToastMsg("请勾选开店服务协议");
            }
        } else if (v.getId() == mText2.getId()) {
            if (mCheckBox.isChecked()){
                startActivity(new Intent(context, GCActivity.class).putExtra("id", ""));
            }else {
                showToastMsg("请勾选开店服务协议");
            }
        } else if (v.getId() == mText3.getId()) {
            if (mCheckBox.isChecked()){
                startActivity(new Intent(context, WDActivity.class).putExtra("id", ""));
            }else {
                showToastMsg("请勾选开店服务协议");
            }
        }

    }

    @Override
    protected BasePresenter createPresenterInstance() {
        // No presenter; the screen only navigates.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dp_rz;
    }


}
