/* Stand-in for the PLDroid short-video SDK's PLScreenRecorder (not served): asks the platform for screen
   capture permission and reports the recorder's states. It has no encoder: stop() writes the record file
   with a stand-in header naming the recorded length. */
package com.qiniu.pili.droid.shortvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class PLScreenRecorder {

    private static final int REQUEST_CODE = 2008;
    private static final int ERROR_NO_PERMISSION = -4;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PLScreenRecordStateListener listener;
    private boolean granted;
    private boolean recording;
    private PLScreenRecorderSetting setting;
    private long startedAt;

    public PLScreenRecorder(Activity activity) {
        this.activity = activity;
    }

    public void setRecordStateListener(PLScreenRecordStateListener listener) {
        this.listener = listener;
    }

    /**
     * Only the screen setting is kept; the microphone setting is ignored, so no audio is taken
     * where the SDK would record it.
     */
    public void prepare(PLScreenRecorderSetting setting, PLMicrophoneSetting microphoneSetting) {
        this.setting = setting;
    }

    public void requestScreenRecord() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                throw new IllegalStateException("screen capture needs Android 5.0");
            }
            MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            activity.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE);
        } catch (RuntimeException e) {
            report(State.ERROR);
        }
    }

    /** True when the result is the answer to requestScreenRecord. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        // Only the result code is read; the data Intent, which Android needs to build a
        // MediaProjection, is dropped because nothing is captured.
        granted = resultCode == Activity.RESULT_OK;
        report(granted ? State.READY : State.ERROR);
        return true;
    }

    public void start() {
        if (!granted) {
            report(State.ERROR);
            return;
        }
        recording = true;
        startedAt = SystemClock.elapsedRealtime();
        report(State.STARTED);
    }

    /** Stopped is reported before stop() returns, while the screen that stops it (it may be closing) is still there. */
    public void stop() {
        if (recording) {
            recording = false;
            write(SystemClock.elapsedRealtime() - startedAt);
            if (listener != null) {
                listener.onRecordStopped();
            }
        }
    }

    private void write(long durationMs) {
        if (setting == null || setting.getRecordFile() == null) {
            return;
        }
        File file = new File(setting.getRecordFile());
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(("PLDROID STAND-IN SCREEN RECORDING ms=" + durationMs + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            report(State.ERROR);
        }
    }

    public boolean isRecording() {
        return recording;
    }

    private enum State { READY, STARTED, ERROR }

    private void report(final State state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                switch (state) {
                    case READY:
                        listener.onReady();
                        break;
                    case STARTED:
                        listener.onRecordStarted();
                        break;
                    default:
                        // Every error here, whether an old Android version, a refused request or a
                        // failed write, gives this one code.
                        listener.onError(ERROR_NO_PERMISSION);
                        break;
                }
            }
        });
    }
}
