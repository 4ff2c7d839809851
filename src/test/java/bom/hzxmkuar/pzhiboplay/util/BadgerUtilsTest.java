/*
 * Checks when and with what count the launcher badge broadcast is sent. The tests register a fake
 * launcher receiver for the badge action, then read back the last broadcast sent. Logged in, the
 * stored unread count equals the backend's unread messages for uid 2, and the broadcast carries it
 * once MainActivity leaves the top. With nobody logged in, the broadcast count is 0 whatever
 * number is stored.
 */
package bom.hzxmkuar.pzhiboplay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.brirator.pzhiboplay.AppDriver;
import com.common.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** The launcher badge: MainActivity hands the unread count to ShortcutBadger when it goes to the background. */
@RunWith(RobolectricTestRunner.class)
public class BadgerUtilsTest {

    private static final String BADGE = "android.intent.action.BADGE_COUNT_UPDATE";
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** A launcher that shows badges listens for the badge broadcast. */
    private void launcherWithBadges() {
        // Adds a receiver and an intent filter for the badge action to the shadow package manager,
        // so a receiver for that action can be resolved.
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver");
        shadowOf(app.app.getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(app.app.getPackageManager()).addIntentFilterForReceiver(launcher, new IntentFilter(BADGE));
    }

    /** The count of the last badge broadcast, -1 when none was sent. */
    private int lastBadge() {
        // Scans every broadcast sent so far and keeps the latest badge count; a badge intent
        // without the extra also gives -1.
        int count = -1;
        for (Intent i : shadowOf(app.app).getBroadcastIntents()) {
            if (BADGE.equals(i.getAction())) {
                count = i.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }

    @Test
    public void unreadMessagesShowOnTheAppIconWhenMainGoesAway() {
        app = AppDriver.launch();
        launcherWithBadges();
        app.logIn("13900139002");
        int unread = 0;
        // Counts uid 2's messages whose status is 0; the test needs at least one, or a zero badge
        // would pass by accident.
        for (JsonObject m : app.backend.store().where("messages", "uid", "2")) {
            unread += Store.number(m, "status") == 0 ? 1 : 0;
        }
        assertTrue(unread > 0);
        assertEquals(unread, SPUtils.getShareInt("allUnReadNumber"));
        app.tap("我的");
        // Tapping set takes MainActivity off the top, which is when the count is expected to be
        // broadcast.
        app.tap("set");
        assertEquals(unread, lastBadge());
    }

    @Test
    public void nobodyLoggedInClearsTheBadge() {
        app = AppDriver.launch();
        launcherWithBadges();
        // A stored count of 4 with nobody logged in; the broadcast is expected to be 0, not 4.
        SPUtils.setShareInt("allUnReadNumber", 4);
        app.tap("购物车");
        assertEquals(0, lastBadge());
    }
}
