/* Stand-in for the PLDroid streaming SDK's MediaStreamingManager (not served): camera streaming to an
   RTMP publish address, without camera, encoder or network. resume() "opens the camera" (PREPARING, then
   READY); startStreaming() reports CONNECTING, then STREAMING for an rtmp:// address with a host and
   IOERROR for any other; stopStreaming() and pause() end a stream with SHUTDOWN. States arrive on the
   main thread. */
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.net.URI;

public class MediaStreamingManager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private StreamingStateChangedListener listener;
    private StreamingProfile profile;
    private boolean prepared;
    private boolean ready;
    private boolean streaming;

    public MediaStreamingManager(Context context, GLSurfaceView preview, AVCodecType codecType) {
    }

    public boolean prepare(CameraStreamingSetting cameraSetting, StreamingProfile profile) {
        this.profile = profile;
        prepared = profile != null;
        return prepared;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean resume() {
        if (!prepared) {
            return false;
        }
        report(StreamingState.PREPARING);
        ready = true;
        report(StreamingState.READY);
        return true;
    }

    public void pause() {
        stopStreaming();
        ready = false;
    }

    public void destroy() {
        streaming = false;
        ready = false;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean startStreaming() {
        if (!ready || streaming) {
            return false;
        }
        report(StreamingState.CONNECTING);
        URI url = profile.getPublishUrl();
        streaming = url != null && "rtmp".equalsIgnoreCase(url.getScheme()) && url.getHost() != null;
        report(streaming ? StreamingState.STREAMING : StreamingState.IOERROR);
        return true;
    }

    public boolean stopStreaming() {
        if (!streaming) {
            return false;
        }
        streaming = false;
        report(StreamingState.SHUTDOWN);
        return true;
    }

    private void report(final StreamingState state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStateChanged(state, null);
                }
            }
        });
    }
}
