/*
 * Checks the start of the app under Robolectric. Launching must reach MainActivity with the tab
 * bar the backend's panel config describes. The cart tab must send a logged-out user to
 * LoginActivity and back. A cancelled permission answer on the splash must still lead to
 * MainActivity. Each test launches its own AppDriver, which the After method stops, so every test
 * has to assign app.
 */
package com.brirator.pzhiboplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.brirator.pzhiboplay.common.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The start: launcher, splash, then MainActivity with the tabs the backend's panel config gives. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Assigned by each test; stop() dereferences it after every test.
     */
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void launcherReachesMainWithTheFiveTabsOfTheBackendsPanel() {
        // Sets the title of the third panel entry (index 2) to 逛逛 in the backend's config. The
        // same hook goes to both launches.
        java.util.function.Consumer<backend.StubBackend> renameDiscover = backend -> {
            JsonObject discover = backend.store().config().getAsJsonArray("panel").get(2).getAsJsonObject();
            discover.addProperty("title", "逛逛");
        };
        app = AppDriver.launch(renameDiscover);
        assertTrue(app.top() instanceof MainActivity);
        RadioGroup tabs = app.top().findViewById(R.id.main_rg);
        assertEquals(5, tabs.getChildCount());
        // Each tab's tag must equal its position, 0 through 4.
        for (int tag = 0; tag < 5; tag++) {
            assertEquals(tag, Integer.parseInt(String.valueOf(tabs.getChildAt(tag).getTag())));
        }
        app.tap("直播");
        // Tapping the 直播 tab must bring up 免费直播.
        assertTrue(app.find("免费直播") != null);

        // The panel the backend's system check pointed at was downloaded; the next start uses it.
        app.stop();
        app = AppDriver.launch(renameDiscover);
        // The renamed tab only appears once the panel from the first start is used.
        assertTrue(app.find("逛逛") != null);
    }

    @Test
    public void cartTabAsksForLogInWhenNobodyIsLoggedIn() {
        app = AppDriver.launch();
        app.tap("购物车");
        assertTrue(app.top() instanceof LoginActivity);
        app.back();
        assertTrue(app.top() instanceof MainActivity);
        // Coming back from the log-in screen leaves 首页 checked, not the cart tab.
        assertTrue(((android.widget.RadioButton) app.find("首页")).isChecked());
    }

    @Test
    public void aCancelledPermissionRequestOnTheSplashStillLeadsToMain() {
        // A cancelled request (the dialog dismissed) answers with empty arrays, while the splash is shown.
        int request = ReflectionHelpers.getStaticField(SplashActivity.class, "RC_CAMERA_AND_LOCATION");
        // The callback is registered before launch so that it sees the splash's resume. The
        // request code comes from the splash's private static field, so the answer matches what
        // the splash asked for.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof SplashActivity) {
                    // Empty permission and result arrays, sent on each resume of SplashActivity.
                    activity.onRequestPermissionsResult(request, new String[0], new int[0]);
                }
            }

            // The remaining callbacks do nothing.
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        app = AppDriver.launch();
        assertTrue(app.top() instanceof MainActivity);
    }
}
