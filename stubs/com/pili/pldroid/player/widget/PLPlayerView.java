/* Stand-in for the PLDroid player SDK's video views (not served): the playback state that PLVideoView and
   PLVideoTextureView share. There is no decoder here: the view stays black, and starting a path reports
   the first frame as shown (info 3) and hides the buffering indicator; an empty path reports an error.
   Live streams and looped videos never complete, so completion is not reported. */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;

abstract class PLPlayerView extends FrameLayout implements IMediaController.MediaPlayerControl {

    private static final int INFO_VIDEO_RENDERING_START = 3;
    private static final int ERROR_INVALID_URI = -2;

    private String videoPath;
    private boolean playing;
    private boolean rendered;
    private long positionMs;
    private long startedAt;
    /**
     * These three settings are only stored and never read in this stub, whereas the SDK passes the
     * options to its decoder, scales the picture by the chosen ratio and restarts a looped video
     * at its end.
     */
    private int displayAspectRatio;
    private boolean looping;
    private AVOptions avOptions;
    private View bufferingIndicator;
    private IMediaController mediaController;
    private PLOnInfoListener onInfoListener;
    private PLOnErrorListener onErrorListener;
    private PLOnCompletionListener onCompletionListener;

    PLPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setAVOptions(AVOptions options) {
        this.avOptions = options;
    }

    public void setDisplayAspectRatio(int ratio) {
        this.displayAspectRatio = ratio;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setBufferingIndicator(View view) {
        this.bufferingIndicator = view;
    }

    public void setMediaController(IMediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
            controller.setEnabled(true);
        }
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setVideoPath(String path) {
        videoPath = path;
        rendered = false;
        positionMs = 0;
        if (playing) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void start() {
        if (TextUtils.isEmpty(videoPath)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (onErrorListener != null) {
                        onErrorListener.onError(ERROR_INVALID_URI);
                    }
                }
            });
            return;
        }
        if (playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.elapsedRealtime();
        if (rendered) {
            return;
        }
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.VISIBLE);
        }
        final String path = videoPath;
        post(new Runnable() {
            @Override
            public void run() {
                if (!playing || !TextUtils.equals(path, videoPath) || rendered) {
                    return;
                }
                rendered = true;
                if (bufferingIndicator != null) {
                    bufferingIndicator.setVisibility(View.GONE);
                }
                if (onInfoListener != null) {
                    onInfoListener.onInfo(INFO_VIDEO_RENDERING_START, 0);
                }
            }
        });
    }

    @Override
    public void pause() {
        if (playing) {
            positionMs = getCurrentPosition();
            playing = false;
        }
    }

    public void stopPlayback() {
        playing = false;
        rendered = false;
        positionMs = 0;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /** Unknown: nothing is decoded. */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        // The position comes from the clock, not from decoded frames as in the SDK: it is the
        // saved position plus the time since start or the last seek, so 2000 ms saved and 500 ms
        // of play give 2500, with no cap at any duration.
        return playing ? positionMs + SystemClock.elapsedRealtime() - startedAt : positionMs;
    }

    @Override
    public void seekTo(long pos) {
        positionMs = pos;
        startedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public int getBufferPercentage() {
        return rendered ? 100 : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mediaController != null && event.getAction() == MotionEvent.ACTION_UP) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
            return true;
        }
        return super.onTouchEvent(event) || mediaController != null;
    }
}
