/*
 * Opens a coming live's preview from the live tab's forecast list and checks its goods and start
 * time. It checks that a reminder is stored once per user, and that share opens a panel.
 */
package com.brirator.pzhiboplay.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bom.hzxmkuar.pzhiboplay.fragment.live.LiveListTest;

/** The preview of a coming live: its goods, a start reminder, share. */
@RunWith(RobolectricTestRunner.class)
public class ZBDetilActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void previewShowsItsGoodsSetsAReminderOnceAndShares() {
        app = AppDriver.launch();
        app.logIn("13900139002");
        app.tap("直播");
        app.tap("直播预告");
        // Taps live_src in the forecast row titled with this live.
        LiveListTest.tapInRow(app, "童装清仓专场", "live_src");
        assertTrue(app.top() instanceof ZBDetilActivity);
        assertNotNull(app.find("儿童运动套装"));
        assertNotNull(app.find("2099-06-01 19:30开播"));

        app.tap("sz");
        assertEquals("设置成功", app.lastToast());
        // One live_notice record for uid 2 after the first tap.
        assertEquals(1, app.backend.store().where("live_notice", "uid", "2").size());
        // A second tap is refused with a failure toast, and the count stays at 1, so no duplicate
        // is stored.
        app.tap("sz");
        assertEquals("设置失败", app.lastToast());
        assertEquals(1, app.backend.store().where("live_notice", "uid", "2").size());

        app.tap("share");
        assertNotNull("the share panel", app.find("ll_share_weichat"));
    }
}
