/*
 * onViewCreated builds a MediaStreamingManager on the preview surface with software video and
 * audio encoding. It registers this activity for state changes and prepares the manager. The
 * manager then reports states to onStateChanged, which starts streaming once READY arrives. The
 * manager follows the activity through resume, pause and destroy.
 */
package com.live.activity;

import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.TextView;

import com.brirator.pzhiboplay.R;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

import java.net.URISyntaxException;

/**
 * The seller's own live broadcast (extras "roomid" chat room, "url" push address, "face", "name"):
 * streams the front camera to the push address as soon as the camera is ready and shows the
 * streaming state; stop ends the stream and closes the screen.
 */
public class StartLivePlayActivity extends BaseMvpActivity implements StreamingStateChangedListener {

    private MediaStreamingManager streamingManager;
    private TextView tv_live_state;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_live_play;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        // Returns null; this screen has no presenter and drives the streaming manager itself.
        return null;
    }

    @Override
    protected void onViewCreated() {
        ImageLoaderUtils.displayCircle(findViewById(R.id.iv_live_face), getIntent().getStringExtra("face"));
        ((TextView) findViewById(R.id.tv_live_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_live_url)).setText(getIntent().getStringExtra("url"));
        tv_live_state = findViewById(R.id.tv_live_state);
        attachClickListener(findViewById(R.id.tv_live_stop));
        streamingManager = new MediaStreamingManager(this, (GLSurfaceView) findViewById(R.id.live_preview),
                AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
        streamingManager.setStreamingStateListener(this);
        try {
            // Requests the front camera; the push address comes from the "url" extra.
            streamingManager.prepare(new CameraStreamingSetting().setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT),
                    new StreamingProfile().setPublishUrl(getIntent().getStringExtra("url")));
        } catch (URISyntaxException | NullPointerException e) {
            // Both exceptions end here, so preparation fails by showing an invalid-address message
            // in the state text instead of throwing out of onViewCreated.
            tv_live_state.setText("推流地址无效");
        }
    }

    @Override
    protected void doLogicFunc() {
        statusContent();
    }

    @Override
    public void onStateChanged(StreamingState state, Object extra) {
        switch (state) {
            case PREPARING:
                tv_live_state.setText("准备中");
                break;
            case READY:
                // Streaming begins on its own when the manager reports READY, with no user action.
                // The other states only update the state text.
                streamingManager.startStreaming();
                break;
            case CONNECTING:
                tv_live_state.setText("连接中");
                break;
            case STREAMING:
                tv_live_state.setText("直播中");
                break;
            // An I/O error and a dropped connection show the same failure text; nothing here
            // retries.
            case IOERROR:
            case DISCONNECTED:
                tv_live_state.setText("推流失败");
                break;
            case SHUTDOWN:
                tv_live_state.setText("直播已结束");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume and pause tie the camera and stream to the activity being in the foreground. They
        // rely on streamingManager having been created in onViewCreated.
        streamingManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        streamingManager.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the manager; it is not used after this.
        streamingManager.destroy();
    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == R.id.tv_live_stop) {
            // The stream is stopped before finish(), ahead of the destroy() that follows in
            // onDestroy.
            streamingManager.stopStreaming();
            finish();
        }
    }
}
