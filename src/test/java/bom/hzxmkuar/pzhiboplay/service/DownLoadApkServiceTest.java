/*
 * Checks the update flow that runs when MainActivity compares its version with the backend's app
 * config. release raises the served version and adds a file record. The app then offers the update
 * with the release text, and tapping update downloads the file into the disk cache's download
 * folder. The test then waits for the file and a finished notification. The second test leaves the
 * config as it is and expects no update button.
 */
package bom.hzxmkuar.pzhiboplay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.brirator.pzhiboplay.AppDriver;
import com.common.utils.newutils.FileUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** App update: MainActivity's version check against the backend, and the download of the new version. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadApkServiceTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** The backend releases version 5.2.0 (the app is 5.1.12) as a file it serves. */
    private static void release(backend.StubBackend backend) {
        // Edits the config's app object: a version above the app's own is what brings up the
        // offer, and apk_url names the file record inserted below.
        JsonObject release = backend.store().config().getAsJsonObject("app");
        release.addProperty("ver_num", "5.2.0");
        release.addProperty("describe", "直播间支持回放下载");
        release.addProperty("apk_url", "pgc_5.2.0.apk");
        JsonObject file = new JsonObject();
        file.addProperty("name", "pgc_5.2.0.apk");
        // The size the test later checks the saved file against.
        file.addProperty("size", 300000);
        backend.store().insert("files", file);
    }

    @Test
    public void newerVersionIsOfferedAndDownloadedWithItsProgress() throws Exception {
        app = AppDriver.launch(DownLoadApkServiceTest::release);
        assertNotNull(app.find("发现新版本 5.2.0"));
        assertNotNull(app.find("直播间支持回放下载"));
        app.tap("立即更新");

        // The download is expected under the disk cache folder, in download/, named as the apk_url
        // above.
        File apk = new File(FileUtils.getDiskCacheDir(app.app) + "/download/", "pgc_5.2.0.apk");
        // Each loop settles at most 20 times, first until the file exists, then until the finished
        // notification is posted; if either never happens, the reads and checks below fail.
        for (int i = 0; i < 20 && !apk.exists(); i++) {
            app.settle();
        }
        for (int i = 0; i < 20 && notification() == null; i++) {
            app.settle();
        }
        byte[] bytes = Files.readAllBytes(apk.toPath());
        assertEquals(300000, bytes.length);
        // The first byte of the served content is expected to be P.
        assertEquals('P', bytes[0]);
        Notification done = notification();
        assertEquals("下载完成,点击安装", done.extras.getString(Notification.EXTRA_TITLE));
        // The finished notification carries full progress, 100, and a tap intent.
        assertEquals(100, done.extras.getInt(Notification.EXTRA_PROGRESS));
        assertNotNull(done.contentIntent);
    }

    @Test
    public void sameVersionOffersNothing() {
        app = AppDriver.launch();
        // Without release the versions match, so no update button is shown.
        assertNull(app.find("立即更新"));
    }

    /** The finished download's notification, once it is posted. */
    private Notification notification() {
        // Returns the first posted notification with the finished title, or null while there is
        // none yet; the wait loop polls it.
        NotificationManager manager = (NotificationManager) app.app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("下载完成,点击安装".equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        return null;
    }
}
