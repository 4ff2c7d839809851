/*
 * Loops the recorded file and hands it back to the goods editor. BaseActivity.onCreate calls
 * doDownFirst after setContentView, so the views exist when it wires the player, the tap-to-pause
 * toggle and the "use" button. onPause stores the playback offset in position and onResume seeks
 * back to it, so leaving and returning resumes where it stopped. The "use" button posts an
 * EventVideo and then closes every screen held by ActivityManagerUtil, this one included.
 */
package com.example.qn_video_recod;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.example.qn_video_recod.base.BaseActivity;
import com.example.qn_video_recod.event_bus.EventVideo;
import com.example.qn_video_recod.util.ActivityManagerUtil;
import com.example.qn_video_recod.util.GetPathFromUri;
import com.example.qn_video_recod.util.ToolBarUtil;

import de.greenrobot.event.EventBus;

/**
 * Plays a recorded or edited video (extra "video", a file path) in a loop. A tap pauses or
 * resumes it. "完成" hands the video to the goods editor that started the recording (EventVideo) and
 * closes the recording screens.
 */
public class PreviewActivity extends BaseActivity {
    private VideoView videoView;
    /**
     * Playback offset in milliseconds taken in onPause; it is 0 before the first pause, so the
     * first onResume starts from the beginning.
     */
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
                // Looping can only be set on the MediaPlayer, which exists once the source is
                // prepared.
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
        // Final so the click listener below can capture it; without the extra no source is set,
        // and the event then carries a null path and a null cover, since getVideoThumbnail returns
        // null for an empty path.
        final String path = getIntent().getStringExtra("video");
        if (path != null) {
            videoView.setVideoPath(path);
        }
        $(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pid is 0 because nothing has been uploaded yet; the cover is the file's first
                // frame, read on the main thread at tap time.
                EventBus.getDefault().post(new EventVideo(path, 0, GetPathFromUri.getVideoThumbnail(path)));
                // Finishes every stacked screen, this one too, since BaseActivity pushed it in
                // onCreate.
                ActivityManagerUtil.getActivityManager().popAllActivity();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this is where playback first starts.
        videoView.seekTo(position);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read before pause so the offset is the one the user saw.
        position = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen goes away.
        videoView.stopPlayback();
    }

    @Override
    protected boolean openEventBus() {
        // This screen only posts events, so it is not registered on the bus.
        return false;
    }
}
