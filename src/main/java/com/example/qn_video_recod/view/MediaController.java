/*
 * The player drives this view through IMediaController. setMediaPlayer hands over the control
 * interface, show and hide switch the whole overlay, and setAnchorView places it over the video.
 * updatePausePlay matches the single button's icon and visibility to the player. Nothing here
 * listens for playback changes, so updatePausePlay has to be called again whenever playback starts
 * or stops elsewhere.
 */
package com.example.qn_video_recod.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pili.pldroid.player.IMediaController;

/**
 * Play/pause control over a PLVideoView. The button shows while playback is paused (or always,
 * with setShowPlayButton(true)); a tap toggles playback.
 */
public class MediaController extends FrameLayout implements IMediaController {
    private final ImageView playButton;
    private MediaPlayerControl player;
    private boolean showPlayButton;

    public MediaController(Activity activity) {
        super(activity);
        playButton = new ImageView(activity);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        addView(playButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                // Refreshed right after the toggle, so the icon switches at once. Unless the
                // button is forced visible, it hides once playback starts.
                updatePausePlay();
            }
        });
    }

    public void setShowPlayButton(boolean show) {
        this.showPlayButton = show;
        updatePausePlay();
    }

    public void updatePausePlay() {
        boolean playing = player != null && player.isPlaying();
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Visible when showPlayButton is set or when not playing. A missing player counts as not
        // playing, so the play icon shows.
        playButton.setVisibility(showPlayButton || !playing ? VISIBLE : GONE);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        updatePausePlay();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        updatePausePlay();
    }

    @Override
    public void show(int timeout) {
        // The timeout is ignored; the overlay stays until hide() is called.
        show();
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setAnchorView(View view) {
        // Attaches itself only once, and only to a ViewGroup anchor, which it then fills. Any
        // other anchor, or a call after it already has a parent, does nothing.
        if (getParent() == null && view instanceof ViewGroup) {
            ((ViewGroup) view).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
