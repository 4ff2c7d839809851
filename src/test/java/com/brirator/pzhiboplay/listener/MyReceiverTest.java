/*
 * Sends push broadcasts for messages held by the backend and checks how the app reacts. A custom
 * message shows an in-app banner and raises the stored unread count, and opening its link goes to
 * the group-buy list and marks the message read on the backend. The banner stays away when the
 * in-app switch is off. An opened notification neither takes the count below zero nor needs extras
 * to open the main screen. push builds the broadcast from a message row, groupMessage adds a fresh
 * row, and deliver sends the broadcast and lets the app settle.
 */
package com.brirator.pzhiboplay.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import bom.hzxmkuar.pzhiboplay.activity.goodsList.GroupGoodsListActivity;

import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.AppDriver;
import com.common.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Push messages: the in-app banner, opening a message, the stored unread count. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** The push the system delivers for one of the backend's messages; extras as the push service nests them. */
    private Intent push(String action, long messageId, int style) {
        JsonObject m = app.backend.store().byId("messages", messageId);
        JsonObject extras = new JsonObject();
        extras.addProperty("id", messageId);
        // type and url come from the message row, so the app reads the same link the backend
        // stored.
        extras.addProperty("type", Store.number(m, "type"));
        extras.addProperty("msg_style", style);
        extras.addProperty("user_type", 1);
        extras.addProperty("url", Store.text(m, "url"));
        JsonObject extra = new JsonObject();
        // The extras object goes in as JSON text inside another JSON object, so EXTRA carries it
        // encoded twice.
        extra.addProperty("extras", extras.toString());
        // setPackage limits the broadcast to the app under test, so its own receiver gets it.
        return new Intent(action).setPackage(app.app.getPackageName())
                .putExtra("cn.jpush.android.TITLE", Store.text(m, "title"))
                .putExtra("cn.jpush.android.MESSAGE", Store.text(m, "msg"))
                .putExtra("cn.jpush.android.EXTRA", extra.toString());
    }

    /** The buyer's message that links to the group-buy list, added by the backend (as its jobs do). */
    private long groupMessage() {
        JsonObject m = new JsonObject();
        m.addProperty("uid", 2);
        m.addProperty("type", 1);
        m.addProperty("title", "拼团上新");
        m.addProperty("msg", "三人成团的连衣裙上新了");
        m.addProperty("url", "pgc://group-shop-list");
        m.addProperty("status", 0);
        m.addProperty("create_time", "2024-05-21 10:00:00");
        // insert returns the row with its id, which the push carries so the app can mark this
        // message read.
        return app.backend.store().insert("messages", m).get("id").getAsLong();
    }

    private void deliver(Intent intent) {
        app.app.sendBroadcast(intent);
        app.settle();
    }

    @Test
    public void customMessageShowsTheBannerAndItsLinkMarksItRead() {
        app = AppDriver.launch();
        app.logIn("13900139002");
        long id = groupMessage();
        // The count is read first, so the check below holds whatever unread number the login left.
        int unread = SPUtils.getShareInt("allUnReadNumber");
        // A received custom message with msg_style 2 must show its text as a banner and add one to
        // the unread count.
        deliver(push("cn.jpush.android.intent.MESSAGE_RECEIVED", id, 2));
        assertNotNull(app.find("三人成团的连衣裙上新了"));
        assertEquals(unread + 1, SPUtils.getShareInt("allUnReadNumber"));

        app.tap("查看");
        assertTrue(app.top() instanceof GroupGoodsListActivity);
        // Status 1 on the backend's row shows the link marked the message read.
        assertEquals(1, Store.number(app.backend.store().byId("messages", id), "status"));
        app.back();
        assertNull(app.find("三人成团的连衣裙上新了"));
    }

    @Test
    public void bannerStaysAwayWhenTheInAppSwitchIsOff() {
        app = AppDriver.launch();
        app.logIn("13900139002");
        app.tap("set");
        app.tap("ll_push");
        ((com.suke.widget.SwitchButton) app.find("switch_inner_push")).setChecked(false);
        // The switch is set directly rather than tapped, and the two backs leave the settings
        // screens before the push arrives.
        app.back();
        app.back();
        // Message 2 is one of the seeded messages; its text must not appear anywhere.
        deliver(push("cn.jpush.android.intent.MESSAGE_RECEIVED", 2, 2));
        assertNull(app.find("你关注的小王女装正在直播"));
    }

    @Test
    public void openedNotificationsNeverTakeTheCountBelowZero() {
        app = AppDriver.launch();
        app.logIn("13900139002");
        long id = groupMessage();
        // Starting from 0, opening the notification must leave the count at 0 rather than going
        // negative.
        SPUtils.setShareInt("allUnReadNumber", 0);
        deliver(push("cn.jpush.android.intent.NOTIFICATION_OPENED", id, 1));
        assertEquals(0, SPUtils.getShareInt("allUnReadNumber"));
        assertTrue(app.top() instanceof GroupGoodsListActivity);
        assertEquals(1, Store.number(app.backend.store().byId("messages", id), "status"));
        app.back();

        // A notification without extras opens the main screen.
        Intent plain = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{}");
        app.tap("我的");
        // The push arrives while the settings screen is open, so a main screen on top afterwards
        // comes from the empty-extras notification.
        app.tap("set");
        deliver(plain);
        assertTrue(app.top() instanceof MainActivity);
    }
}
