/*
 * Tops up the wallet with 50 and checks that the backend keeps one unpaid recharge row of 50.00
 * for user 2, while the balance stays at 300.00 because the Alipay step ends unpaid.
 */
package com.brirator.pzhiboplay.fragment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A top-up from the wallet: the amount reaches the backend, and Alipay answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CZActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aTopUpReachesTheBackendWithItsAmountAndStaysUnpaid() {
        app = AppDriver.launch();
        app.logIn("13900139002");
        app.tap("mine_money");
        app.tap("充值");
        app.type("et_cz_money", "50");
        app.tap("tv_cz_confirm");
        assertTrue(app.top() instanceof TopaysssActivity);
        app.tap("tijiao");
        JsonObject topUp = app.backend.store().where("recharges", "uid", "2").get(0);
        assertEquals("50.00", topUp.get("money").getAsString());
        // Status 0 means the top-up was recorded but never confirmed, so no money reaches the
        // balance checked below.
        assertEquals(0, topUp.get("status").getAsInt());
        assertTrue(app.top() instanceof TopaysssActivity);
        assertEquals("300.00", app.backend.store().byId("users", 2).get("account").getAsString());
    }
}
