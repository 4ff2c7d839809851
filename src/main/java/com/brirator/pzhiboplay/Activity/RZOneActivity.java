/*
 * Shows a customer's certification state and lets them start certification if it has not begun.
 * The avatar URL, name and a state code arrive in the Intent extras "face", "name" and "is". The
 * state code picks the status text and whether the button shows. The button is the only view given
 * a click listener, and it opens RZTwoActivity with no extras.
 */
package com.brirator.pzhiboplay.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.R;

public class RZOneActivity extends BaseMvpActivity {
    private ImageView mFace;

    private TextView mName;

    private TextView mStatus;

    private TextView mButton;


    @Override
    protected void setNavigation() {
        setNavigationBack("客户认证");
    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected void onViewCreated() {
        statusContent();
        mFace = findViewById(R.id.face);
        mName = findViewById(R.id.name);
        mStatus = findViewById(R.id.status);
        mButton = findViewById(R.id.button);

        ImageLoaderUtils.displayCircle(mFace,getIntent().getStringExtra("face"));
        mName.setText(getIntent().getStringExtra("name"));

        // The "is" extra must be non-null because equals is called on it. "1" shows the button,
        // "2" hides it, and any other value hides it and shows the passed text.
        if (getIntent().getStringExtra("is").equals("1")){
            mButton.setVisibility(View.VISIBLE);
            mStatus.setText("未认证");
        }else if (getIntent().getStringExtra("is").equals("2")){
            mButton.setVisibility(View.GONE);
            mStatus.setText("认证中");
        }else {
            mButton.setVisibility(View.GONE);
            mStatus.setText("已通过");
        }

    }

    @Override
    protected void doLogicFunc() {
        attachClickListener(mButton);
    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == mButton.getId()){
            gotoActivity(RZTwoActivity.class);
        }
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rz_one;
    }
}
