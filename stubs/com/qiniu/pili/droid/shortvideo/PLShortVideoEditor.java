/* Stand-in for the PLDroid short-video SDK's PLShortVideoEditor (not served): edits one video file. There is
   no renderer or encoder: the preview is a clock over the chosen range that reports completion at its end,
   the built-in filters are names only (no look-up tables), and save() writes the source file unchanged to the destination (trim,
   filter, music and watermark are not applied) and reports progress and the result. */
package com.qiniu.pili.droid.shortvideo;

import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoEditor {

    private static final int ERROR_SOURCE_UNREADABLE = -2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PLVideoEditSetting setting;
    private final long durationMs;
    private long rangeStartMs;
    private long rangeEndMs;
    private String builtinFilter;
    private String audioMixFile;
    private AssetFileDescriptor audioMixAsset;
    private long audioMixStartMs;
    private long audioMixEndMs;
    private float originVolume = 1f;
    private float mixVolume = 1f;
    private boolean originMuted;
    private PLVideoEncodeSetting encodeSetting;
    private PLWatermarkSetting watermark;
    private PLVideoPlayerListener playerListener;
    private PLVideoSaveListener saveListener;
    private boolean playing;
    private long positionMs;
    private long startedAt;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            positionMs = rangeEndMs;
            playing = false;
            if (playerListener != null) {
                playerListener.onCompletion();
            }
        }
    };

    /**
     * The preview view is ignored, and the duration is read from the source with
     * MediaMetadataRetriever, giving 0 for a missing or unreadable file.
     */
    public PLShortVideoEditor(GLSurfaceView preview, PLVideoEditSetting setting) {
        this.setting = setting;
        this.durationMs = durationOf(setting.getSourceFilepath());
        this.rangeEndMs = durationMs;
    }

    private static long durationOf(String path) {
        if (path == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public long getDurationMs() {
        return durationMs;
    }

    public PLBuiltinFilter[] getBuiltinFilterList() {
        return new PLBuiltinFilter[]{
                new PLBuiltinFilter("candy", "filters/candy/thumb.png"),
                new PLBuiltinFilter("fresh", "filters/fresh/thumb.png"),
                new PLBuiltinFilter("warm", "filters/warm/thumb.png")};
    }

    public void setBuiltinFilter(String name) {
        this.builtinFilter = name;
    }

    public void setVideoEncodeSetting(PLVideoEncodeSetting setting) {
        this.encodeSetting = setting;
    }

    public void setWatermark(PLWatermarkSetting watermark) {
        this.watermark = watermark;
    }

    public void setVideoRange(long startMs, long endMs) {
        this.rangeStartMs = startMs;
        this.rangeEndMs = endMs;
    }

    public void setAudioMixFile(String path) {
        this.audioMixFile = path;
        this.audioMixAsset = null;
    }

    public void setAudioMixAsset(AssetFileDescriptor asset) {
        this.audioMixAsset = asset;
        this.audioMixFile = null;
    }

    public long getAudioMixFileDuration() {
        return durationOf(audioMixFile);
    }

    public void setAudioMixFileRange(long startMs, long endMs) {
        this.audioMixStartMs = startMs;
        this.audioMixEndMs = endMs;
    }

    public void setAudioMixVolume(float originVolume, float mixVolume) {
        this.originVolume = originVolume;
        this.mixVolume = mixVolume;
    }

    public void muteOriginAudio(boolean mute) {
        this.originMuted = mute;
    }

    public void setVideoPlayerListener(PLVideoPlayerListener listener) {
        this.playerListener = listener;
    }

    public void startPlayback() {
        if (playing) {
            return;
        }
        if (positionMs < rangeStartMs || positionMs >= rangeEndMs) {
            positionMs = rangeStartMs;
        }
        playing = true;
        startedAt = SystemClock.elapsedRealtime();
        if (rangeEndMs > positionMs) {
            handler.postDelayed(completion, rangeEndMs - positionMs);
        }
    }

    public void pausePlayback() {
        if (playing) {
            positionMs = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    public void seekTo(int timeMs) {
        boolean wasPlaying = playing;
        pausePlayback();
        positionMs = Math.max(0, Math.min(timeMs, durationMs));
        if (wasPlaying) {
            startPlayback();
        }
    }

    public int getCurrentPosition() {
        long position = playing ? positionMs + SystemClock.elapsedRealtime() - startedAt : positionMs;
        return (int) Math.min(position, durationMs);
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        this.saveListener = listener;
    }

    public void save() {
        final PLVideoSaveListener listener = saveListener;
        final String source = setting.getSourceFilepath();
        final String dest = setting.getDestFilepath();
        final boolean keepOrigin = setting.isKeepOriginFile();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = copy(source, dest, listener);
                if (ok && !keepOrigin && !new File(source).equals(new File(dest))) {
                    new File(source).delete();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (ok) {
                            listener.onSaveVideoSuccess(dest);
                        } else {
                            // Every failure here, from a missing source to an unwritable
                            // destination, is reported with this one code.
                            listener.onSaveVideoFailed(ERROR_SOURCE_UNREADABLE);
                        }
                    }
                });
            }
        }, "PLShortVideoEditor-save").start();
    }

    private boolean copy(String source, String dest, final PLVideoSaveListener listener) {
        if (source == null || dest == null || !new File(source).isFile()) {
            return false;
        }
        File out = new File(dest);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        long size = Math.max(1, new File(source).length());
        try (InputStream in = new FileInputStream(source); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            int read;
            while ((read = in.read(buffer)) > 0) {
                os.write(buffer, 0, read);
                done += read;
                final float progress = (float) done / size;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onProgressUpdate(progress);
                        }
                    }
                });
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
