/*
 * Tests the phone-binding screen for a third-party account. A launch hook inserts a third_parties
 * row with uid 0, and the test starts BDPhoneActivity with that row's id after tapping 我的. It then
 * enters a phone and the SMS code the backend issued. Afterwards it checks the new user row, the
 * row's link to it, the DataCenter ids and the chat login. A second test binds to an id the
 * backend lacks and expects its message. The After method clears the static push id and stops the
 * driver.
 */
package com.brirator.pzhiboplay.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.Activity.MainApplication;
import com.brirator.pzhiboplay.AppDriver;
import com.common.retrofit.entity.DataCenter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Binding a phone to a third-party account the backend knows but no user has yet. The log-in
 * stand-in never answers a third-party user, so the test opens the bind screen from LoginActivity
 * with the extra LoginActivity gives it (the backend's thirdId).
 */
@RunWith(RobolectricTestRunner.class)
public class BDPhoneActivityTest {

    /**
     * Used both to get the SMS code and to look up the created user.
     */
    private static final String PHONE = "13700137005";
    private AppDriver app;

    @After
    public void stop() {
        // mRegistrationId is static on MainApplication, so it is cleared to keep it out of later
        // tests.
        MainApplication.mRegistrationId = null;
        app.stop();
    }

    @Test
    public void bindingAPhoneLogsInAsTheNewUserWithThePushIdInItsSlot() throws Exception {
        app = AppDriver.launch(backend -> {
            JsonObject third = new JsonObject();
            third.addProperty("type", 2);
            third.addProperty("auth_id", "wx-open-1");
            third.addProperty("auth_name", "微信阿明");
            third.addProperty("uid", 0);
            // uid 0 leaves the row tied to no user; the test then expects this row as id 1, the
            // extra passed below.
            backend.store().insert("third_parties", third);
        });
        // Set before binding so that the new user's jpush_id can be compared with it.
        MainApplication.mRegistrationId = "reg-777";
        app.tap("我的");
        app.top().startActivity(new Intent(app.top(), BDPhoneActivity.class).putExtra("id", 1));
        // Lets the started activity come up before the instanceof check.
        app.settle();
        assertTrue(app.top() instanceof BDPhoneActivity);

        app.type("ev_phone", PHONE);
        app.tap("tv_verify");
        // The code the backend holds for this phone, so verification passes.
        app.type("ev_code", app.backend.lastCode(PHONE));
        app.tap("yes");

        JsonObject user = app.backend.store().find("users", "mobile", PHONE);
        assertEquals("微信阿明", user.get("nickname").getAsString());
        assertEquals("reg-777", user.get("jpush_id").getAsString());
        // The third-party row's uid must now point at the new user.
        assertEquals(user.get("id"), app.backend.store().byId("third_parties", 1).get("uid"));
        assertEquals(user.get("id").getAsInt(), DataCenter.UserId);
        assertEquals(user.get("hashid").getAsString(), DataCenter.HashId);
        assertEquals(user.get("hx_username").getAsString(), LoginActivityTest.chatUser());
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void aWrongCodeKeepsTheScreenWithTheBackendsMessage() {
        app = AppDriver.launch();
        app.tap("我的");
        // id 9 names no third-party row, because this launch inserts none.
        app.top().startActivity(new Intent(app.top(), BDPhoneActivity.class).putExtra("id", 9));
        app.settle();
        app.type("ev_phone", PHONE);
        app.type("ev_code", "123456");
        app.tap("yes");
        // The backend's message reaches the toast, the screen stays open, and no user id is set.
        assertEquals("第三方账号不存在", app.lastToast());
        assertTrue(app.top() instanceof BDPhoneActivity);
        assertEquals(0, DataCenter.UserId);
    }
}
