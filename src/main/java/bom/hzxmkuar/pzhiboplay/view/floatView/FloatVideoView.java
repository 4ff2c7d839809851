/*
 * Floating, looping video player with a close button and a buffering indicator. Callers use it in
 * order: bindData stores the path, then start asks the server for stream info at that path plus
 * "?avinfo". Playback begins only in that request's callback, after a display aspect mode is
 * picked from the first h264 stream and the view's measured size. pause and destroy stop playback,
 * and destroy also cancels any pending info request. The close button and clickVideo forward to
 * the FloatVideoDelegate.
 */
package bom.hzxmkuar.pzhiboplay.view.floatView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import bom.hzxmkuar.pzhiboplay.util.ImmerseUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.VideoInfoModule;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

@SuppressLint("ViewConstructor")
public class FloatVideoView extends RelativeLayout {
    FloatVideoDelegate floatVideoDelegate;

    @BindView(R.id.play_video)
    PLVideoTextureView play_video;
    @BindView(R.id.loading_view)
    View loading_view;

    /**
     * Set by bindData and reused by start to build the info URL; if start runs first, the URL
     * becomes "null?avinfo".
     */
    String videoPath;

    /**
     * Pending info request, kept so a newer start or destroy can unsubscribe it before its
     * callback starts playback.
     */
    CommonSubscriber<VideoInfoModule> videoInfoSubscriber;

    public FloatVideoView(Context context, @NonNull FloatVideoDelegate floatVideoDelegate) {
        super(context);
        this.floatVideoDelegate = floatVideoDelegate;
        //加载View布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_float_video, null);
        addView(view);
        ButterKnife.bind(this, view);

        play_video.setAVOptions(ImmerseUtils.createAVOptions());
        play_video.setLooping(true);
        play_video.setBufferingIndicator(loading_view);
    }

    public void bindData(String videoPath) {
        this.videoPath = videoPath;
        play_video.setVideoPath(videoPath);
    }

    /**
     * Calling start again before playback begins sends a new request; initType cancels the earlier
     * one.
     */
    public void start() {
        if (!play_video.isPlaying()) {
            initType(videoPath + "?avinfo");
        }
    }

    public void pause() {
        if (play_video.isPlaying()) {
            play_video.pause();
        }
    }

    public void destroy() {
        if (videoInfoSubscriber != null) {
            videoInfoSubscriber.unsubscribe();
            videoInfoSubscriber = null;
        }
        play_video.stopPlayback();
    }

    private void initType(String url) {
        CommonSubscriber<VideoInfoModule> commonSubscriber = new CommonSubscriber<>(new SubscriberListener<VideoInfoModule>() {
            @Override
            public void onNext(VideoInfoModule videoInfoModule) {
                VideoInfoModule.VideoChildModule suitableModule = null;
                // Takes the first stream whose codec is h264 and ignores the rest; if none
                // matches, the current aspect mode is left unchanged.
                for (VideoInfoModule.VideoChildModule videoChildModule : videoInfoModule.getStreams()) {
                    if (videoChildModule.getCodec_name().equals("h264")) {
                        suitableModule = videoChildModule;
                        break;
                    }
                }
                if (suitableModule != null) {
                    // Equal sides use fit mode. Otherwise the height/width ratios are compared: a
                    // 1080x1920 video gives 1.78, and against a 400x300 view (0.75) it fills the
                    // view; a 1920x1080 video gives 0.5625, below 0.75, so it fits. Before the
                    // view is measured, a zero width makes the right side Infinity or NaN, the
                    // comparison fails, and fit mode is used.
                    if (suitableModule.getWidth() == suitableModule.getHeight()) {
                        play_video.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);//播放正方形
                    } else if (((float) suitableModule.getHeight() / suitableModule.getWidth()) >=
                            ((float) FloatVideoView.this.getMeasuredHeight()) / FloatVideoView.this.getMeasuredWidth()) {
                        //视频的高宽比不小于控件的高宽比，铺满控件
                        play_video.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
                    } else {
                        //否则按控件大小适配
                        play_video.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
                    }
                }
                // Playback starts whether or not an h264 stream was found.
                play_video.start();
            }

            @Override
            public void onError(String message, int errorCode) {
                ToastManager.showShortToast(message);
                // A failed info request shows the message and still plays with the current aspect
                // mode.
                play_video.start();
            }
        });
        // Cancels the previous request so only the latest callback can start playback.
        if (videoInfoSubscriber != null) {
            videoInfoSubscriber.unsubscribe();
        }
        videoInfoSubscriber = commonSubscriber;
        NormalMethods.getInstance("").getVideoInfo(commonSubscriber, url);
    }

    @OnClick(R.id.iv_close)
    public void close() {
        floatVideoDelegate.close();
    }

    public void clickVideo() {
        floatVideoDelegate.clickItem();
    }

    /**
     * Host callbacks: close is fired by the iv_close button, and clickItem by clickVideo.
     */
    public interface FloatVideoDelegate {
        void close();

        void clickItem();
    }
}
