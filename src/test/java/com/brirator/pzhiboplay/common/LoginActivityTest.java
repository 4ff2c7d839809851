/*
 * Tests the log-in screen reached from the 我的 tab. A new phone logs in with the backend's SMS code
 * and an invite code, then comes back to MainActivity logged in. Empty, wrong-code and short-phone
 * input each show their toast and log nobody in. The get-code button refuses a phone edited into a
 * bad one. The three third-party buttons fail without changing users or chat. chatUser reads the
 * chat client's logged-in name by reflection and is also used by BDPhoneActivityTest; the After
 * method stops the driver.
 */
package com.brirator.pzhiboplay.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.AppDriver;
import com.common.retrofit.entity.DataCenter;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log-in from the mine tab: phone, SMS code (and invite code), the checks, and the third-party buttons. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The nickname checked after log-in, 用户7001, ends in this phone's last four digits.
     */
    private static final String PHONE = "13700137001";
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** The chat user the chat stand-in holds as logged in, or null. */
    static String chatUser() throws ReflectiveOperationException {
        // getDeclaredField throws NoSuchFieldException if the field is absent; callers declare it.
        java.lang.reflect.Field field = EMClient.class.getDeclaredField("currentUser");
        field.setAccessible(true);
        return (String) field.get(EMClient.getInstance());
    }

    @Test
    public void newPhoneLogsInWithItsSmsCodeAndInviteCodeAndComesBackToTheMineTab() throws Exception {
        app = AppDriver.launch();
        app.tap("我的");
        assertTrue(app.top() instanceof LoginActivity);

        app.type("ev_phone", PHONE);
        app.tap("tv_verify");
        assertEquals("发送成功", app.lastToast());
        // After sending, the button shows a countdown starting with 重新获取( and is disabled.
        assertTrue(((TextView) app.find("tv_verify")).getText().toString().startsWith("重新获取("));
        assertFalse(app.find("tv_verify").isEnabled());

        app.type("ev_code", app.backend.lastCode(PHONE));
        app.type("ev_invite_code", "INV42");
        app.tap("btn_login");

        // The invite code typed on the screen must be stored on the new user row.
        JsonObject user = app.backend.store().find("users", "mobile", PHONE);
        assertEquals("INV42", user.get("invite_code").getAsString());
        assertTrue(app.top() instanceof MainActivity);
        assertNotNull(app.find("用户7001"));
        assertEquals(user.get("id").getAsInt(), DataCenter.UserId);
        assertEquals(user.get("hashid").getAsString(), DataCenter.getInstance().getUserBean().getHashid());
        assertEquals(user.get("hx_username").getAsString(), chatUser());
        // The used code must no longer be held by the backend.
        assertNull(app.backend.lastCode(PHONE));
    }

    @Test
    public void phoneAndCodeChecksShowTheirMessagesAndNobodyIsLoggedIn() {
        app = AppDriver.launch();
        app.tap("我的");
        app.tap("btn_login");
        assertEquals("账号为空", app.lastToast());

        app.type("ev_phone", PHONE);
        app.tap("tv_verify");
        // Picks a code that differs from the issued one: 111111, or 222222 when 111111 is the real
        // code.
        String wrong = app.backend.lastCode(PHONE).equals("111111") ? "222222" : "111111";
        app.type("ev_code", wrong);
        app.tap("btn_login");
        assertEquals("验证码错误", app.lastToast());

        // A seven-digit phone fails the format check even though a code is typed.
        app.type("ev_phone", "1370013");
        app.tap("btn_login");
        assertEquals("手机号不正确", app.lastToast());
        assertTrue(app.top() instanceof LoginActivity);
        assertEquals(0, DataCenter.UserId);
        // No user row was created for the phone.
        assertNull(app.backend.store().find("users", "mobile", PHONE));
    }

    @Test
    public void getCodeRefusesAPhoneEditedIntoABadOne() {
        app = AppDriver.launch();
        app.tap("我的");
        // With an empty phone field, the get-code button starts disabled.
        assertFalse(app.find("tv_verify").isEnabled());
        app.type("ev_phone", PHONE);
        // The valid phone is typed first and then replaced by a short one, so the tap must be
        // refused and no code issued.
        app.type("ev_phone", "1370013");
        app.tap("tv_verify");
        assertEquals("手机号不正确", app.lastToast());
        assertNull(app.backend.lastCode("1370013"));
    }

    @Test
    public void thirdPartyButtonsSayLogInFailedAndChangeNothing() throws Exception {
        app = AppDriver.launch();
        app.tap("我的");
        // The user count and the chat login are taken before the taps, to show that neither
        // changes.
        int users = app.backend.store().table("users").size();
        String chat = chatUser();
        // Each button in turn must toast 登录失败 and leave LoginActivity on top.
        for (String button : new String[]{"iv_qq", "iv_wechat", "iv_webo"}) {
            app.tap(button);
            assertEquals("登录失败", app.lastToast());
            assertTrue(app.top() instanceof LoginActivity);
        }
        assertEquals(0, DataCenter.UserId);
        assertEquals(chat, chatUser());
        assertEquals(users, app.backend.store().table("users").size());
    }
}
