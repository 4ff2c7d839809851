package com.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirator.pzhiboplay.R;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.widget.imageview.image.ImageLoaderUtils;

/**
 * The seller's own live broadcast (extras "roomid" chat room, "url" push address, "face", "name").
 * Camera and microphone are devices this build cannot drive, so the screen shows the room owner
 * and the push address it would stream to, and ends the broadcast on request.
 */
public class StartLivePlayActivity extends BaseMvpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_live_play;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void onViewCreated() {
        ImageLoaderUtils.displayCircle((ImageView) findViewById(R.id.iv_live_face), getIntent().getStringExtra("face"));
        ((TextView) findViewById(R.id.tv_live_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_live_url)).setText(getIntent().getStringExtra("url"));
        attachClickListener(findViewById(R.id.tv_live_stop));
    }

    @Override
    protected void doLogicFunc() {
        statusContent();
    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == R.id.tv_live_stop) {
            finish();
        }
    }
}
