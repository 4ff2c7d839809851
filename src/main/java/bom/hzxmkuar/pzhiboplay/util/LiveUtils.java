package bom.hzxmkuar.pzhiboplay.util;

import android.media.MediaPlayer;
import android.net.Uri;

import com.common.utils.ActivityStack;
import com.common.utils.SPUtils;

public class LiveUtils {

    /**
     * A stored online count of 0 is reported as 1.
     */
    public static int getLiveOnline() {
        int instance = SPUtils.getShareInt("online");
        instance = instance == 0 ? 1 : instance;
        return instance;
    }

    public static int[] getVideoWidthHeight(Uri videoPath) {

        // Probes the video size with a temporary MediaPlayer tied to the current activity. create
        // returns null if the video cannot be opened, which gives {0, 0}; otherwise the player is
        // released after reading. The result is width, then height.
        MediaPlayer mediaPlayer = MediaPlayer.create(ActivityStack.getInstance().currentActivity(), videoPath);
        if (mediaPlayer != null) {
            mediaPlayer.getDuration();
        }
        int height = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
        int width = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        return new int[]{width, height};
    }
}
