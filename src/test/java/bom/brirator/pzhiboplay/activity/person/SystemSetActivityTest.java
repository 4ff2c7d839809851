/*
 * Drives the app under Robolectric from log-in to the settings screen, checks the version row and
 * the about page, then logs out. It confirms the log-out in the backend store, in DataCenter and
 * in the chat client. Each test creates its own AppDriver, and the @After hook stops it.
 */
package bom.brirator.pzhiboplay.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.common.retrofit.entity.DataCenter;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bom.brirator.pzhiboplay.activity.MineWebViewActivity;

/** Settings from the mine tab: the version, the about page and log-out. */
@RunWith(RobolectricTestRunner.class)
public class SystemSetActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void settingsShowTheVersionOpenAboutAndLogOutUntilTheNextLogIn() throws Exception {
        app = AppDriver.launch();
        app.logIn("13900139002");
        app.tap("我的");
        app.tap("set");
        assertTrue(app.top() instanceof SystemSetActivity);
        assertNotNull(app.find("系统版本号 ：5.1.12"));

        app.tap("ll_about");
        assertTrue(app.top() instanceof MineWebViewActivity);
        app.back();

        app.tap("tv_logOut");
        // Log-out changes the store row with id 2, whose jpush_id is read back as the string "1".
        JsonObject user = app.backend.store().byId("users", 2);
        assertEquals("1", user.get("jpush_id").getAsString());
        assertTrue(app.top() instanceof MainActivity);
        assertEquals(0, DataCenter.UserId);
        assertEquals(null, DataCenter.getInstance().getUserBean());
        // currentUser is a private field of EMClient, so it is read by reflection; setAccessible
        // must come before get, or get throws IllegalAccessException.
        java.lang.reflect.Field chat = EMClient.class.getDeclaredField("currentUser");
        chat.setAccessible(true);
        assertEquals(null, chat.get(EMClient.getInstance()));

        // After log-out the mine tab leads to LoginActivity, so the session did not come back.
        app.tap("我的");
        assertTrue(app.top() instanceof LoginActivity);
    }
}
