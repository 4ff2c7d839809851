/*
 * setVideoPath reads the video's length and sizes the strip at one square frame per started
 * second, up to 30 frames. It pads both ends by half the view width and starts a FrameLoader that
 * fills the strip in the background. Times and scroll offsets convert through the ratio
 * contentWidth / durationMs, so scrolling contentWidth pixels covers the whole video. At most one
 * loader is kept: it is cancelled when a new path is set or the view leaves the window.
 */
package com.example.qn_video_recod.view;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

/**
 * A strip of frames of a video that scrolls sideways. The time under the middle of the view is
 * the current time: time 0 sits in the middle when the strip is at its start. Scrolling by hand
 * reports that time to the listener; scrollToTime moves the strip without reporting.
 */
public class FrameListView extends HorizontalScrollView {
    private static final int MAX_FRAME_COUNT = 30;
    private static final long MS_PER_FRAME = 1000;

    private final LinearLayout frameContainer;
    private OnVideoFrameScrollListener onVideoFrameScrollListener;
    private long durationMs;
    private int contentWidth;
    /**
     * Set while scrollToTime moves the strip, so onScrollChanged can tell the code's own scroll
     * apart from the user's.
     */
    private boolean scrollingBySelf;
    private FrameLoader frameLoader;

    public FrameListView(Context context) {
        this(context, null);
    }

    public FrameListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        frameContainer = new LinearLayout(context);
        frameContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(frameContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(String path) {
        if (frameLoader != null) {
            frameLoader.cancel(true);
        }
        frameContainer.removeAllViews();
        durationMs = readDuration(path);
        // Frames are square and as tall as the view. Before layout, while the height is still 0,
        // 48 dp is used instead.
        int frameSize = getHeight() > 0 ? getHeight()
                : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        // One frame per started second, clamped to between 1 and 30. For example, 12500 ms gives
        // (12500 + 999) / 1000 = 13 frames, and 90000 ms gives 30. Longer videos get frames spaced
        // further apart rather than a longer strip.
        int frameCount = (int) Math.max(1, Math.min(MAX_FRAME_COUNT, (durationMs + MS_PER_FRAME - 1) / MS_PER_FRAME));
        contentWidth = frameCount * frameSize;
        // Half the view width on each side lets the first and last frames reach the middle. If the
        // view has not been laid out yet, its width is 0 and no padding is added.
        frameContainer.setPadding(getWidth() / 2, 0, getWidth() / 2, 0);
        if (path == null || durationMs <= 0) {
            return;
        }
        frameLoader = new FrameLoader(path, frameCount, frameSize);
        frameLoader.execute();
    }

    /** Moves the strip so that timeMs is in the middle; the listener is not called. */
    public void scrollToTime(int timeMs) {
        if (durationMs <= 0) {
            return;
        }
        // The flag is true only during scrollTo, which calls onScrollChanged synchronously, so the
        // listener is skipped for this move alone.
        scrollingBySelf = true;
        // Time maps linearly onto the content width. With a 10000 ms video and 300 px of frames,
        // 2500 ms scrolls to 2500 * 300 / 10000 = 75 px. Times past the end are capped at
        // durationMs, and the product is computed as a long.
        scrollTo((int) (Math.min(timeMs, durationMs) * contentWidth / durationMs), 0);
        scrollingBySelf = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A contentWidth of 0 would divide by zero below; it stays 0 until setVideoPath is first
        // called.
        if (scrollingBySelf || onVideoFrameScrollListener == null || contentWidth <= 0) {
            return;
        }
        // The inverse of scrollToTime: an offset of 75 px out of 300 px on a 10000 ms video
        // reports 2500 ms. The result is clamped to the range 0 to durationMs.
        long timeMs = Math.max(0, Math.min(durationMs, (long) l * durationMs / contentWidth));
        onVideoFrameScrollListener.onVideoFrameScrollChanged(timeMs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (frameLoader != null) {
            // Cancelling stops the loader's loop at its next isCancelled check.
            frameLoader.cancel(true);
            frameLoader = null;
        }
    }

    public void setOnVideoFrameScrollListener(OnVideoFrameScrollListener listener) {
        this.onVideoFrameScrollListener = listener;
    }

    private static long readDuration(String path) {
        if (path == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration, or any runtime failure while reading such as a bad path or a
            // non-numeric value, gives 0. setVideoPath treats 0 as no video.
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

    /** Reads the frames off the main thread and adds each one to the strip as it arrives. */
    private class FrameLoader extends AsyncTask<Void, PLVideoFrame, Void> {
        private final String path;
        private final int frameCount;
        private final int frameSize;

        FrameLoader(String path, int frameCount, int frameSize) {
            this.path = path;
            this.frameCount = frameCount;
            this.frameSize = frameSize;
        }

        @Override
        protected Void doInBackground(Void... params) {
            PLMediaFile mediaFile = new PLMediaFile(path);
            try {
                for (int i = 0; i < frameCount && !isCancelled(); i++) {
                    // Frame i is taken at i * duration / frameCount. The 13 frames of a 12500 ms
                    // video fall at 0, 961, 1923 ms and so on.
                    publishProgress(mediaFile.getVideoFrameByTime(i * durationMs / frameCount, true, frameSize, frameSize));
                }
            } finally {
                // The media file is released even if reading a frame throws.
                mediaFile.release();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(PLVideoFrame... values) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            PLVideoFrame frame = values[0];
            // A frame that could not be read still gets an empty ImageView. Each slot therefore
            // keeps its width, and the time-to-pixel mapping stays aligned with contentWidth.
            if (frame != null) {
                imageView.setImageBitmap(frame.toBitmap());
                imageView.setRotation(frame.getRotation());
            }
            frameContainer.addView(imageView, new LinearLayout.LayoutParams(frameSize, frameSize));
        }
    }

    public interface OnVideoFrameScrollListener {
        /**
         * timeMs always lies between 0 and the video's duration.
         */
        void onVideoFrameScrollChanged(long timeMs);
    }
}
