/* Stand-in for the jiecao video player's JCVideoPlayerStandard (app-modified build; not used from the
   served jar): the player view with its controls: back (reported to the JCVideoPlayerStandardDelegate),
   title, play/pause, and full screen / shrink. */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class JCVideoPlayerStandard extends JCVideoPlayer {

    private final TextView backButton;
    private final TextView titleView;
    private final TextView playButton;
    private final TextView screenButton;
    private JCVideoPlayerStandardDelegate jcVideoPlayerStandardDelegate;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = control("返回", Gravity.TOP | Gravity.START);
        titleView = control("", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The controls are plain text labels over a black view; the real JCVideoPlayerStandard
        // draws image buttons, a thumbnail and a progress bar, none of which exist here.
        playButton = control("", Gravity.CENTER);
        screenButton = control("", Gravity.BOTTOM | Gravity.END);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jcVideoPlayerStandardDelegate != null) {
                    jcVideoPlayerStandardDelegate.back();
                }
            }
        });
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing) {
                    stopVideo();
                } else {
                    startVideo();
                }
            }
        });
        screenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullscreen) {
                    quitFullscreen();
                } else {
                    // Here full screen only flips a flag and relabels the button; the real player
                    // moves playback into a new full-screen player view.
                    startWindowFullscreen();
                }
            }
        });
        onStateChanged();
    }

    private TextView control(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    @Override
    protected void onStateChanged() {
        if (playButton == null) {
            return;
        }
        titleView.setText(title);
        playButton.setText(playing ? "暂停" : "播放");
        screenButton.setText(fullscreen ? "退出全屏" : "全屏");
    }

    public void setJcVideoPlayerStandardDelegate(JCVideoPlayerStandardDelegate delegate) {
        this.jcVideoPlayerStandardDelegate = delegate;
    }

    public interface JCVideoPlayerStandardDelegate {
        void back();
    }
}
