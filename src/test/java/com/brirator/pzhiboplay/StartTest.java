package com.brirator.pzhiboplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launcher, splash, then MainActivity with the tabs the backend's panel config gives. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void launcherReachesMainWithTheFiveTabsOfTheBackendsPanel() {
        java.util.function.Consumer<backend.StubBackend> renameDiscover = backend -> {
            JsonObject discover = backend.store().config().getAsJsonArray("panel").get(2).getAsJsonObject();
            discover.addProperty("title", "逛逛");
        };
        app = AppDriver.launch(renameDiscover);
        assertTrue(app.top() instanceof MainActivity);
        RadioGroup tabs = app.top().findViewById(R.id.main_rg);
        assertEquals(5, tabs.getChildCount());
        for (int tag = 0; tag < 5; tag++) {
            assertEquals(tag, Integer.parseInt(String.valueOf(tabs.getChildAt(tag).getTag())));
        }
        app.tap("直播");
        assertTrue(app.find("免费直播") != null);

        // The panel the backend's system check pointed at was downloaded; the next start uses it.
        app.stop();
        app = AppDriver.launch(renameDiscover);
        assertTrue(app.find("逛逛") != null);
    }

    @Test
    public void cartTabAsksForLogInWhenNobodyIsLoggedIn() {
        app = AppDriver.launch();
        app.tap("购物车");
        assertTrue(app.top() instanceof LoginActivity);
        app.back();
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(((android.widget.RadioButton) app.find("首页")).isChecked());
    }
}
