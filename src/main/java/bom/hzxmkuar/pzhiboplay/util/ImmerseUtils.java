/*
 * Builds player options: a 10 s timeout, live-streaming set to 0, software decoding, and a 6 s
 * cache buffer capped at 100 s.
 */
package bom.hzxmkuar.pzhiboplay.util;

import com.pili.pldroid.player.AVOptions;

public class ImmerseUtils {

    public static AVOptions createAVOptions() {
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("live-streaming", 0);
        // 软解码
        options.setInteger("mediacodec", 0);
        // 缓冲时长，单位ms
        options.setInteger("cache-buffer-duration", 6000);
        options.setInteger("max-cache-buffer-duration", 100000);
        return options;
    }
}
