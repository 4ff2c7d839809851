/* Stand-in for the PLDroid short-video SDK's PLShortVideoRecorder (not served): the recorder's section
   bookkeeping and states, without a camera. resume() makes it ready; sections are timed by the clock and
   end by themselves at the maximum duration. No frames are captured: concatSections writes the record
   setting's file with a stand-in header naming each section's length. */
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PLShortVideoRecorder {

    private static final int ERROR_NO_CAMERA_FRAMES = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Long> sections = new ArrayList<>();
    private PLRecordStateListener stateListener;
    private PLFocusListener focusListener;
    private PLRecordSetting recordSetting = new PLRecordSetting();
    private PLCameraSetting cameraSetting = new PLCameraSetting();
    private boolean prepared;
    private boolean ready;
    private boolean inSection;
    private long sectionStartedAt;
    private long totalDuration;
    private double recordSpeed = 1.0;

    private final Runnable autoEnd = new Runnable() {
        @Override
        public void run() {
            endSection();
        }
    };

    public void setRecordStateListener(PLRecordStateListener listener) {
        this.stateListener = listener;
    }

    public void setFocusListener(PLFocusListener listener) {
        this.focusListener = listener;
    }

    /**
     * Only the camera and record settings are kept; the preview, microphone, encoding and beauty
     * settings are ignored.
     */
    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        if (cameraSetting != null) {
            this.cameraSetting = cameraSetting;
        }
        if (recordSetting != null) {
            this.recordSetting = recordSetting;
        }
        prepared = true;
    }

    public void setRecordSpeed(double speed) {
        this.recordSpeed = speed;
    }

    public void resume() {
        if (!prepared || ready) {
            return;
        }
        ready = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onReady();
                }
            }
        });
    }

    public void pause() {
        endSection();
        ready = false;
    }

    public void destroy() {
        endSection();
        ready = false;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean beginSection() {
        if (!ready || inSection || totalDuration >= recordSetting.getMaxRecordDuration()) {
            return false;
        }
        inSection = true;
        sectionStartedAt = SystemClock.elapsedRealtime();
        handler.postDelayed(autoEnd, recordSetting.getMaxRecordDuration() - totalDuration);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onRecordStarted();
                }
            }
        });
        return true;
    }

    public void endSection() {
        if (!inSection) {
            return;
        }
        inSection = false;
        handler.removeCallbacks(autoEnd);
        final long max = recordSetting.getMaxRecordDuration();
        final long increase = Math.min(SystemClock.elapsedRealtime() - sectionStartedAt, max - totalDuration);
        sections.add(increase);
        totalDuration += increase;
        final long total = totalDuration;
        final int count = sections.size();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener == null) {
                    return;
                }
                stateListener.onRecordStopped();
                stateListener.onSectionIncreased(increase, total, count);
                if (total >= max) {
                    stateListener.onRecordCompleted();
                }
            }
        });
    }

    public boolean deleteLastSection() {
        if (inSection || sections.isEmpty()) {
            return false;
        }
        final long decrease = sections.remove(sections.size() - 1);
        totalDuration -= decrease;
        final long total = totalDuration;
        final int count = sections.size();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onSectionDecreased(decrease, total, count);
                }
            }
        });
        return true;
    }

    public void concatSections(final PLVideoSaveListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String path = recordSetting.getVideoFilepath();
                boolean saved = !inSection && !sections.isEmpty() && path != null && write(path);
                if (listener == null) {
                    return;
                }
                if (saved) {
                    listener.onProgressUpdate(1f);
                    listener.onSaveVideoSuccess(path);
                } else {
                    // Every failure here, whether a section still running, no sections or an
                    // unwritable file, reports this one code.
                    listener.onSaveVideoFailed(ERROR_NO_CAMERA_FRAMES);
                }
            }
        });
    }

    private boolean write(String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(("PLDROID STAND-IN VIDEO sections(ms)=" + sections + "\n").getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Only the stored camera id changes, and any id but back becomes back; there is no open camera
     * to switch, as there is in the SDK.
     */
    public void switchCamera() {
        cameraSetting.setCameraId(cameraSetting.getCameraId() == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
                ? PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT : PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK);
    }

    /** There is no camera to focus: the focus attempt is reported as failed. */
    public void manualFocus(int indicatorWidth, int indicatorHeight, int x, int y) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (focusListener != null) {
                    focusListener.onManualFocusStart(false);
                }
            }
        });
    }

    /**
     * Both bounds are fixed at 0, which in Android's camera parameters means exposure compensation
     * is unsupported, whereas the SDK gives the camera's range.
     */
    public int getMaxExposureCompensation() {
        return 0;
    }

    public int getMinExposureCompensation() {
        return 0;
    }
}
