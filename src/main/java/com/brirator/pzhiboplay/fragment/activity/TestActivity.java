/*
 * Screen with two text views that each open another activity: text1 goes to Live_SetActivity and
 * text2 to Live_ClassifyActivity. Before that, doLogicFunc writes fixed values into DataCenter's
 * static session fields.
 */
package com.brirator.pzhiboplay.fragment.activity;

import android.view.View;
import android.widget.TextView;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.DataCenter;
import com.brirator.pzhiboplay.Activity.Live_ClassifyActivity;
import com.brirator.pzhiboplay.Activity.Live_SetActivity;
import com.brirator.pzhiboplay.R;

public class TestActivity extends BaseMvpActivity {

    private TextView mTextView1, mTextView2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void onViewCreated() {
        mTextView1 = (TextView) findViewById(R.id.text1);
        mTextView2 = (TextView) findViewById(R.id.text2);
    }

    @Override
    protected void doLogicFunc() {
        attachClickListener(mTextView1);
        attachClickListener(mTextView2);
        // These static assignments replace whatever session values DataCenter held, for the whole
        // process.
        DataCenter.UserId = 6;
        DataCenter.HashId = "YOUR_HASH_ID";
        DataCenter.HXuser = "YOUR_HX_USER";
        DataCenter.HXpas ="YOUR_HX_PASSWORD";
    }

    /**
     * Unlike the other activities here, this override does not call super.onViewClicked.
     */
    @Override
    protected void onViewClicked(View view) {
        if (view.getId() == mTextView1.getId()) {
            gotoActivity(Live_SetActivity.class);
        } else if (view.getId() == mTextView2.getId()) {
            gotoActivity(Live_ClassifyActivity.class);
        }
    }


}
