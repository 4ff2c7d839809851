/*
 * Opens a goods page from its shop, long-presses a picture in the banner and chooses save. It then
 * polls for the saved toast, because the saving runs outside the settled main looper. The saved
 * file must be the only one in the app's pictures folder and match, byte for byte, what the goods
 * record's image URL serves. The first posted notification must carry the finished title.
 */
package bom.hzxmkuar.pzhiboplay.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import bom.hzxmkuar.pzhiboplay.fragment.GoodsDetailFragmentTest;

/** Saving a goods picture: the file comes from the backend, with a progress notification. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadPictureServerTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** The banner page of a picture (its video overlay hidden). */
    private View pictureInBanner() {
        // Takes the banner's first child as its ViewPager, returns the ima view of the first page
        // whose ima1 overlay is not visible, and fails the test when no page qualifies.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) app.find("banner")).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.findViewById(R.id.ima1).getVisibility() != View.VISIBLE) {
                return page.findViewById(R.id.ima);
            }
        }
        throw new AssertionError("no picture in the banner");
    }

    @Test
    public void longPressingAGoodsPictureSavesTheBackendsFileAndNotifiesWhenDone() throws Exception {
        app = AppDriver.launch();
        app.logIn("13900139002");
        GoodsDetailFragmentTest.openFromShopPage(app, "法式碎花连衣裙");
        // A long press is what brings up the save menu.
        pictureInBanner().performLongClick();
        app.settle();
        app.tap("保存图片");
        // Polls at most 10 times with 200 ms sleeps, about two seconds, letting real time pass
        // between settles for work that settling alone does not finish.
        for (int i = 0; i < 10 && !"图片已保存".equals(app.lastToast()); i++) {
            Thread.sleep(200);
            app.settle();
        }
        assertEquals("图片已保存", app.lastToast());

        File[] saved = app.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file, so the save wrote once.
        assertEquals(1, saved.length);
        String url = app.backend.store().byId("goods", 1).get("goods_imgs").getAsString();
        // Fetches the URL stored on goods 1 directly and compares it with the saved file byte for
        // byte.
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved[0].toPath()));
        }
        NotificationManager manager = (NotificationManager) app.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first posted notification is checked.
        assertEquals("图片下载完成，点击查看",
                shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle().toString());
    }
}
