/*
 * The volumes and the music length are kept in plain fields as well as in the seek bars. The
 * setters can therefore run before show(), and onCreate copies the stored values into the views
 * once they exist. A user drag on either volume bar reports both volumes together. The position
 * bar updates its time label on every change.
 */
package com.example.qn_video_recod.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.qn_video_recod.R;

import java.util.Locale;

/**
 * Bottom dialog of the editor's sound: the volume of the video's own sound and of the mixed music
 * (0 to 100 each), and where in the music the mix starts (0 to the music's length, in ms).
 */
public class AudioMixSettingDialog extends Dialog {
    private SeekBar srcVolumeSeekBar;
    private SeekBar mixVolumeSeekBar;
    private SeekBar mixPositionSeekBar;
    private TextView mixPositionText;
    private int srcVolumeProgress;
    private int mixVolumeProgress;
    private long mixMaxPosition;
    private OnAudioVolumeChangedListener onAudioVolumeChangedListener;
    private OnPositionSelectedListener onPositionSelectedListener;

    public AudioMixSettingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; after content is added the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_audio_mix_setting);
        Window window = getWindow();
        if (window != null) {
            // Full width and pinned to the bottom, so the dialog sits as a sheet under the video.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        srcVolumeSeekBar = findViewById(R.id.sb_src_volume);
        mixVolumeSeekBar = findViewById(R.id.sb_mix_volume);
        mixPositionSeekBar = findViewById(R.id.sb_mix_position);
        mixPositionText = findViewById(R.id.tv_mix_position);
        // Both volume bars run from 0 to 100. applyMixMaxPosition sets the start bar's range from
        // the music length.
        srcVolumeSeekBar.setMax(100);
        mixVolumeSeekBar.setMax(100);
        srcVolumeSeekBar.setProgress(srcVolumeProgress);
        mixVolumeSeekBar.setProgress(mixVolumeProgress);
        applyMixMaxPosition();

        SeekBar.OnSeekBarChangeListener volumeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set from code, for example by setSrcVolumeProgress or
                // setMixVolumeProgress, is not reported back to the listener.
                if (!fromUser) {
                    return;
                }
                // Both bars are read no matter which one moved, so the listener always gets the
                // current pair. For example, dragging only the music bar to 30 while the source
                // bar stays at 80 reports (80, 30).
                srcVolumeProgress = srcVolumeSeekBar.getProgress();
                mixVolumeProgress = mixVolumeSeekBar.getProgress();
                if (onAudioVolumeChangedListener != null) {
                    onAudioVolumeChangedListener.onAudioVolumeChanged(srcVolumeProgress, mixVolumeProgress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        srcVolumeSeekBar.setOnSeekBarChangeListener(volumeListener);
        mixVolumeSeekBar.setOnSeekBarChangeListener(volumeListener);
        mixPositionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows every change, including changes made from code and progress
                // clamped by setMax.
                mixPositionText.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            /** The start is reported once the finger lifts, not on every step. */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onPositionSelectedListener != null) {
                    onPositionSelectedListener.onPositionSelected(seekBar.getProgress());
                }
            }
        });
    }

    public void setSrcVolumeProgress(int progress) {
        srcVolumeProgress = progress;
        // Before onCreate the bar does not exist yet; the stored value is applied when the dialog
        // is first created.
        if (srcVolumeSeekBar != null) {
            srcVolumeSeekBar.setProgress(progress);
        }
    }

    public void setMixVolumeProgress(int progress) {
        mixVolumeProgress = progress;
        if (mixVolumeSeekBar != null) {
            mixVolumeSeekBar.setProgress(progress);
        }
    }

    /** Length of the mixed music in ms; 0 (no music yet) leaves the start fixed at 0. */
    public void setMixMaxPosition(long maxPosition) {
        // Negative lengths are clamped to 0.
        mixMaxPosition = Math.max(0, maxPosition);
        applyMixMaxPosition();
    }

    private void applyMixMaxPosition() {
        if (mixPositionSeekBar == null) {
            return;
        }
        // SeekBar takes an int maximum, so a length above Integer.MAX_VALUE ms is capped before
        // the cast. Lowering the maximum also pulls a larger current progress down to it.
        mixPositionSeekBar.setMax((int) Math.min(Integer.MAX_VALUE, mixMaxPosition));
        mixPositionSeekBar.setEnabled(mixMaxPosition > 0);
        // Refreshed here because the progress may just have been clamped to the new maximum.
        mixPositionText.setText(formatTime(mixPositionSeekBar.getProgress()));
    }

    private static String formatTime(long ms) {
        // Milliseconds are cut to whole seconds and shown as minutes:seconds. For example, 75500
        // ms is 75 s, shown as 01:15. Minutes do not roll over into hours, so 3725000 ms shows as
        // 62:05.
        long seconds = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void setOnAudioVolumeChangedListener(OnAudioVolumeChangedListener listener) {
        this.onAudioVolumeChangedListener = listener;
    }

    public void setOnPositionSelectedListener(OnPositionSelectedListener listener) {
        this.onPositionSelectedListener = listener;
    }

    public interface OnAudioVolumeChangedListener {
        /**
         * fgProgress is the video's own sound and bgProgress the music, each from 0 to 100.
         */
        void onAudioVolumeChanged(int fgProgress, int bgProgress);
    }

    public interface OnPositionSelectedListener {
        /**
         * begin is the music position in ms at which the mix starts.
         */
        void onPositionSelected(long begin);
    }
}
