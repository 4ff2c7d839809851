package com.example.qn_video_recod;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.example.qn_video_recod.base.BaseActivity;
import com.example.qn_video_recod.util.ToolBarUtil;

/**
 * Plays a recorded or edited video (extra "video", a file path) in a loop. A tap pauses or
 * resumes it.
 */
public class PreviewActivity extends BaseActivity {
    private VideoView videoView;
    private int position;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_preview;
    }

    @Override
    protected void doDownFirst() {
        super.doDownFirst();
        ToolBarUtil.changeToWhite(this);
        videoView = $(R.id.video_view);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
        String path = getIntent().getStringExtra("video");
        if (path != null) {
            videoView.setVideoPath(path);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.seekTo(position);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        position = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }

    @Override
    protected boolean openEventBus() {
        return false;
    }
}
