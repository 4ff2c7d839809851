/*
 * Opens one video's feed page from the home page and taps download. It polls for the done toast,
 * then checks the one file in the disk cache's video folder against the content the test backend
 * is expected to serve. The first posted notification must carry the finished title.
 */
package bom.hzxmkuar.pzhiboplay.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.brirator.pzhiboplay.AppDriver;
import com.common.utils.newutils.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Saving a goods video: the file comes from the backend, with a progress notification. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadVideoServiceTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theFeedsDownloadSavesTheBackendsFileAndNotifiesWhenDone() throws Exception {
        app = AppDriver.launch();
        app.logIn("13900139002");
        app.tap("首页");
        app.swipeTo("rl_more_short_video");
        app.tap("rl_more_short_video");
        app.tap("法式碎花连衣裙");
        app.tap("tv_download");
        // Polls at most 10 times, sleeping 200 ms each, so the download gets real time between
        // settles.
        for (int i = 0; i < 10 && !"下载完成".equals(app.lastToast()); i++) {
            Thread.sleep(200);
            app.settle();
        }
        assertEquals("下载完成", app.lastToast());

        File[] saved = new File(FileUtils.getDiskCacheDir(app.app) + "/video/").listFiles();
        // Exactly one file in the video folder.
        assertEquals(1, saved.length);
        // Builds the expected body: the 20-byte unit repeated up to 65536 bytes, which is 3276
        // whole copies plus the first 16 bytes of one more.
        byte[] expected = new byte[64 * 1024];
        byte[] unit = "PZMEDIA WL-1001.mp4\n".getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < expected.length; i++) {
            expected[i] = unit[i % unit.length];
        }
        assertArrayEquals(expected, Files.readAllBytes(saved[0].toPath()));
        NotificationManager manager = (NotificationManager) app.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is the one checked.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertNotNull(shown);
        assertEquals("视频下载完成，点击查看", shadowOf(shown).getContentTitle().toString());
    }
}
