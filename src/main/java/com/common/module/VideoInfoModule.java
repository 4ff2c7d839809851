/*
 * Holds a list of streams, each with a codec name, a width and a height, read through getters.
 */
package com.common.module;

import java.util.List;

public class VideoInfoModule {
    /**
     * VideoChildModule is a non-static inner class, so each instance needs an enclosing
     * VideoInfoModule to be created.
     */
    public class VideoChildModule{
        String codec_name;
        int width,height;

        public String getCodec_name() {
            return codec_name;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    List<VideoChildModule> streams;

    public List<VideoChildModule> getStreams() {
        return streams;
    }
}
