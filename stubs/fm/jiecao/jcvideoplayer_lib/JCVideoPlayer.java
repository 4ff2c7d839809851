/* Stand-in for the jiecao video player (fm.jiecao.jcvideoplayer_lib, app-modified build; not used from the
   served jar): the player state behind JCVideoPlayerStandard. There is no decoder: the view is black, and
   it reports starting and stopping (pause) to the OnStopListiner, and leaving full screen to the
   JCVideoPlayerDelegate. */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class JCVideoPlayer extends FrameLayout {

    private static final int SCREEN_WINDOW_FULLSCREEN = 2;
    private static final List<WeakReference<JCVideoPlayer>> PLAYERS = new ArrayList<>();

    protected String url;
    protected String title = "";
    protected boolean playing;
    protected boolean fullscreen;
    private OnStopListiner stopListener;
    private JCVideoPlayerDelegate jcVideoPlayerDelegate;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        synchronized (PLAYERS) {
            PLAYERS.add(new WeakReference<>(this));
        }
    }

    /** {@code screen} 2 opens in full screen; {@code objects[0]} is the title. */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.fullscreen = screen == SCREEN_WINDOW_FULLSCREEN;
        this.title = objects != null && objects.length > 0 && objects[0] != null ? String.valueOf(objects[0]) : "";
        playing = false;
        onStateChanged();
    }

    public void startVideo() {
        if (url == null || url.isEmpty() || playing) {
            return;
        }
        playing = true;
        onStateChanged();
        if (stopListener != null) {
            stopListener.onStart();
        }
    }

    /** Pauses playback (a tap on the playing video). */
    protected void stopVideo() {
        if (!playing) {
            return;
        }
        playing = false;
        onStateChanged();
        if (stopListener != null) {
            stopListener.onStop();
        }
    }

    public void startWindowFullscreen() {
        fullscreen = true;
        onStateChanged();
    }

    /** Leaves full screen (the shrink button). */
    protected void quitFullscreen() {
        if (!fullscreen) {
            return;
        }
        fullscreen = false;
        onStateChanged();
        if (jcVideoPlayerDelegate != null) {
            jcVideoPlayerDelegate.smallVideo();
        }
    }

    public void setStopListener(OnStopListiner stopListener) {
        this.stopListener = stopListener;
    }

    public void setJcVideoPlayerDelegate(JCVideoPlayerDelegate delegate) {
        this.jcVideoPlayerDelegate = delegate;
    }

    /** Stops every player; no listener is told. */
    public static void releaseAllVideos() {
        synchronized (PLAYERS) {
            for (Iterator<WeakReference<JCVideoPlayer>> it = PLAYERS.iterator(); it.hasNext(); ) {
                JCVideoPlayer player = it.next().get();
                if (player == null) {
                    it.remove();
                } else if (player.playing) {
                    player.playing = false;
                    player.onStateChanged();
                }
            }
        }
    }

    /** Redraws the controls for the current state. */
    protected abstract void onStateChanged();

    public interface OnStopListiner {
        void onStop();

        void onStart();
    }

    public interface JCVideoPlayerDelegate {
        void smallVideo();
    }
}
