/*
 * Opens push settings from the mine tab and checks that both banner switches keep their state
 * across leaving and reopening the screen. It also checks that the system row starts the
 * app-details settings intent. touch() flips a switch with made-up down and up events, since a
 * click does not toggle it. The inner switch's state is also read back through PushUtils.
 */
package bom.brirator.pzhiboplay.activity.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brirator.pzhiboplay.AppDriver;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bom.brirator.pzhiboplay.util.PushUtils;

/** Push settings: the in-app banner switch is kept both ways; the system row opens the app's settings page. */
@RunWith(RobolectricTestRunner.class)
public class PushSetActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** A finger's tap: the switch toggles on touch, not on a click. */
    private void touch(String id) {
        View view = app.find(id);
        // Both events share now as their down time, which ties them into one gesture; the up comes
        // 50 ms later.
        long now = SystemClock.uptimeMillis();
        // The touch lands at the view's centre, which is only inside the view once it has been
        // laid out with a size.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.settle();
    }

    @Test
    public void innerBannerSwitchTurnsOffAndOnAndIsKeptAndTheSystemRowOpensTheAppsSettings() {
        app = AppDriver.launch();
        app.logIn("13900139002");
        app.tap("我的");
        app.tap("set");
        app.tap("ll_push");
        assertTrue(app.top() instanceof PushSetActivity);
        assertTrue(((SwitchButton) app.find("switch_inner_push")).isChecked());

        touch("switch_inner_push");
        // The state is written at once, since PushUtils already reads false before the screen is
        // left.
        assertFalse(PushUtils.isInnerPushOpen(app.app));
        app.back();
        // Reopening builds a new screen whose switch has to start from the kept value.
        app.tap("ll_push");
        assertFalse(((SwitchButton) app.find("switch_inner_push")).isChecked());
        touch("switch_inner_push");
        assertTrue(PushUtils.isInnerPushOpen(app.app));

        View row = app.find("ll_system_push_set");
        row.performClick();
        // peekNextStartedActivity returns Robolectric's record of the next started intent without
        // taking it off the queue; it is read before settle() runs.
        Intent settings = shadowOf(app.app).peekNextStartedActivity();
        app.settle();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The data is a package: URI naming the app's own package.
        assertEquals("package:com.brirator.pzhiboplay", settings.getDataString());
    }

    @Test
    public void outerPushSwitchTurnedOffStaysOffWhenTheScreenIsOpenedAgain() {
        app = AppDriver.launch();
        app.logIn("13900139002");
        app.tap("我的");
        app.tap("set");
        app.tap("ll_push");
        assertTrue(((SwitchButton) app.find("switch_outter_push")).isChecked());

        touch("switch_outter_push");
        app.back();
        app.tap("ll_push");
        assertTrue(app.top() instanceof PushSetActivity);
        // For the outer switch only the reopened screen is checked, not any stored value.
        assertFalse(((SwitchButton) app.find("switch_outter_push")).isChecked());
    }
}
