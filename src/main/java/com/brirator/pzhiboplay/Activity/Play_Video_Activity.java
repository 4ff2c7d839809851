/*
 * Plays the video given by the "path" intent extra in a PLVideoView with a MediaController.
 * Playback starts as soon as the view is created and stops when the activity is destroyed.
 */
package com.brirator.pzhiboplay.Activity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.brirator.pzhiboplay.R;
import com.pili.pldroid.player.widget.PLVideoView;
import com.example.qn_video_recod.view.MediaController;

public class Play_Video_Activity extends BaseMvpActivity {
    @BindView(R.id.play_video)
    PLVideoView playVideoView;
    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void onViewCreated() {
        // Must run before playVideoView is used, because it fills that field.
        ButterKnife.bind(this);
        MediaController mediaController = new MediaController(this);
        playVideoView.setMediaController(mediaController);
        String PlayPath =getIntent().getStringExtra("path");
        playVideoView.setDisplayAspectRatio(1);//设置显示画幅
        playVideoView.setVideoPath(PlayPath);//初始化视频路径
        playVideoView.start();//播放视频


    }

    @Override
    protected void doLogicFunc() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against the field being null, for example after the binding has been cleared.
        if (playVideoView != null) {
            playVideoView.stopPlayback();
        }
    }
}
