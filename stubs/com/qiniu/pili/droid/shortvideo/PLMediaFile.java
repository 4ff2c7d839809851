/* Stand-in for the PLDroid short-video SDK's PLMediaFile (not served): reads a video file through the
   platform's MediaMetadataRetriever. */
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class PLMediaFile {

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private boolean opened;

    public PLMediaFile(String path) {
        try {
            retriever.setDataSource(path);
            opened = true;
        } catch (RuntimeException e) {
            opened = false;
        }
    }

    /** The picture at {@code timeMs} scaled to width x height, or null when it cannot be read. */
    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean keyFrame, int width, int height) {
        if (!opened) {
            return null;
        }
        try {
            Bitmap frame = retriever.getFrameAtTime(timeMs * 1000,
                    keyFrame ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST);
            if (frame == null) {
                return null;
            }
            if (width > 0 && height > 0) {
                frame = Bitmap.createScaledBitmap(frame, width, height, true);
            }
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            return new PLVideoFrame(frame, rotation == null ? 0 : Integer.parseInt(rotation));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
        opened = false;
    }
}
