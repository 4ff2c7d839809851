/* Stand-in for the PLDroid short-video SDK's PLShortVideoComposer (not served): turning pictures into a
   video needs the SDK's renderer and encoder, which are not here. composeImages writes the destination
   file from the pictures' bytes in slide order (a stand-in for the rendered video, not playable),
   reports progress per picture and then success; a missing picture or an unwritable file reports
   failure. */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

public class PLShortVideoComposer {

    private static final int ERROR_IO = -4;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public PLShortVideoComposer(Context context) {
    }

    public boolean composeImages(final List<PLComposeItem> items, String audioFilePath, boolean loopAudio, final String destFilePath,
                                 PLDisplayMode displayMode, PLVideoEncodeSetting setting, final PLVideoSaveListener listener) {
        if (items == null || items.isEmpty() || destFilePath == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                File dest = new File(destFilePath);
                dest.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(dest)) {
                    for (int i = 0; i < items.size(); i++) {
                        out.write(Files.readAllBytes(new File(items.get(i).getFilePath()).toPath()));
                        if (listener != null) {
                            listener.onProgressUpdate((i + 1f) / items.size());
                        }
                    }
                } catch (IOException e) {
                    dest.delete();
                    if (listener != null) {
                        listener.onSaveVideoFailed(ERROR_IO);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onSaveVideoSuccess(destFilePath);
                }
            }
        });
        return true;
    }
}
