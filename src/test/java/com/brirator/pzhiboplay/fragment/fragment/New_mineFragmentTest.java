/*
 * Checks the mine tab of a logged-in buyer: nickname, balance, points and the per-status order
 * counts, which change after a pull to refresh picks up edits made to the store. It also checks
 * the customer-service row, whose click starts a dial intent for the number set in the backend
 * config. order adds a bare order row with only uid, shop and status, which is enough for the
 * counts.
 */
package com.brirator.pzhiboplay.fragment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** The mine tab: profile, counters and order badges from the backend's user detail; customer service. */
@RunWith(RobolectricTestRunner.class)
public class New_mineFragmentTest {

    private static final String BUYER = "13900139002";
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    private static void order(Store store, long uid, int status) {
        JsonObject order = new JsonObject();
        order.addProperty("uid", uid);
        order.addProperty("shop_id", 1);
        order.addProperty("status", status);
        store.insert("orders", order);
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUsersProfileCountersAndBadgesAndReloadsOnPull() {
        app = AppDriver.launch(backend -> {
            // Four orders, two of status 1, one of status 2 and one of status 4, give the counts
            // 2, 1 and 1 checked below, with none of status 3.
            for (int status : new int[]{1, 1, 2, 4}) {
                order(backend.store(), 2, status);
            }
        });
        app.logIn(BUYER);
        app.tap("我的");
        assertNotNull(app.find("买家小李"));
        assertEquals("300.00", text("my_money"));
        assertEquals("40", text("my_jifen"));
        assertEquals("2", text("tv_wait_pay_count"));
        assertEquals("1", text("tv_delivered_count"));
        assertEquals("1", text("tv_evaluate_count"));
        // With no order of status 3, the confirm badge is not shown at all.
        assertNull(app.find("tv_confirm_count"));

        // These edits change the store after the first load, so the screen can only show them
        // after the refresh.
        JsonObject user = app.backend.store().byId("users", 2);
        user.addProperty("nickname", "小李改名");
        user.addProperty("score", 45);
        order(app.backend.store(), 2, 3);
        View pulled = app.find("mine_name");
        // The refresh layout is found by walking up the parents of a view inside it.
        while (!(pulled instanceof SmartRefreshLayout)) {
            pulled = (View) pulled.getParent();
        }
        ((SmartRefreshLayout) pulled).autoRefresh();
        app.settle();
        assertNotNull(app.find("小李改名"));
        assertEquals("45", text("my_jifen"));
        // The one added order of status 3 now gives a confirm count of 1.
        assertEquals("1", text("tv_confirm_count"));
    }

    @Test
    public void customerServiceRowDialsTheNumberOfTheBackendsConfig() {
        app = AppDriver.launch(backend -> backend.store().config().addProperty("kefu_tel", "0571-88886666"));
        app.logIn(BUYER);
        app.tap("我的");
        View row = app.find("联系客服");
        // The label itself may not take clicks, so its first clickable ancestor is clicked as the
        // row.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The dial intent started by the click is peeked before the app settles.
        Intent dial = shadowOf(app.app).peekNextStartedActivity();
        app.settle();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88886666", dial.getDataString());
    }
}
