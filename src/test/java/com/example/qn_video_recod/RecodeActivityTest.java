/*
 * Takes a seller from the shop's goods management to a new goods form and records a video in
 * sections. One section is deleted, the rest is edited with a filter and local music, and the test
 * returns to the form, which uploads the result. The uploaded file is then fetched, and its text
 * must show that only the 2 s and 1.5 s sections were kept. record holds the record button down
 * for a set time on the main looper's clock, and touch builds the events it sends.
 */
package com.example.qn_video_recod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.brirator.pzhiboplay.Activity.productionManager.AddSPActivity;
import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** A seller records a goods video in sections, edits it and hands it to the goods form, which uploads it. */
@RunWith(RobolectricTestRunner.class)
public class RecodeActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** Holds the record button down for this long. */
    private void record(long ms) {
        View button = app.find("record");
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        // Advances the main looper's clock by ms while the button is down, so the recording lasts
        // that long in app time without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        app.settle();
    }

    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        // Down and up both land at (10, 10) inside the button, with the current uptime as the
        // event time.
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }

    @Test
    public void recordedAndEditedVideoIsUploadedForTheGoods() throws Exception {
        app = AppDriver.launch();
        app.logIn("13800138001");
        app.swipeTo("wddp");
        app.tap("wddp");
        app.swipeTo("商品管理");
        app.tap("商品管理");
        app.tap("tv_add_goods");
        RecyclerView videos = (RecyclerView) app.find("rv_production_video");
        // Clicks the face view in the last cell of the goods form's video list; its id is looked
        // up by name in the app's resources.
        videos.getChildAt(videos.getChildCount() - 1).findViewById(app.app.getResources()
                .getIdentifier("face", "id", app.app.getPackageName())).performClick();
        app.settle();
        app.tap("拍摄");
        assertTrue(app.top() instanceof RecodeActivity);

        record(2000);
        record(800);
        // 2000 + 800 ms is 2.8 s, under 3 s, so concat is absent; deleting the 800 ms section and
        // recording 1500 ms brings the total to 3.5 s.
        assertTrue("under 3 s nothing can be saved yet", app.find("concat") == null);
        app.tap("delete");
        record(1500);
        app.tap("concat");
        app.tap("编辑");
        assertTrue(app.top() instanceof EditActivity);
        app.tap("滤镜");
        app.tap("fresh");
        app.tap("音乐");
        app.tap("本地音乐");
        // The first mp3 file in the cache's gallery folder is picked by its file name.
        File[] picked = new File(app.app.getCacheDir(), "gallery").listFiles((dir, name) -> name.endsWith(".mp3"));
        app.tap(picked[0].getName());
        app.tap("save_button");
        assertEquals("视频编辑成功", app.lastToast());
        assertTrue(app.top() instanceof PreviewActivity);
        app.tap("完成");
        assertTrue(app.top() instanceof AddSPActivity);

        List<JsonObject> uploads = app.backend.store().table("pictures");
        // The video is taken as the last row of pictures, added by the goods form after 完成.
        JsonObject video = uploads.get(uploads.size() - 1);
        assertTrue(video.get("key").getAsString().endsWith(".mp4"));
        try (InputStream in = new URL(video.get("url").getAsString()).openStream()) {
            String kept = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The pattern accepts 2000 to 2099 and 1500 to 1599 ms, leaving room for time added by
            // the touch handling, and needs the list at the very end of the text.
            assertTrue("the 2 s and 1.5 s sections, not the deleted one: " + kept,
                    kept.trim().matches(".*sections\\(ms\\)=\\[20\\d\\d, 15\\d\\d\\]"));
        }
    }
}
