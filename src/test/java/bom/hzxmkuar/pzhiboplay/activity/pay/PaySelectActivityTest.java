/*
 * Opens a goods marked paid from the buyer's collection, picks a plan on the select screen and
 * pays on the money screen. Each step is checked through the toast, the screen left on top and the
 * buyer's record in the stub store. openPaidGoodsWith seeds the pay flag, the starting balance and
 * the collection row before launch, then logs in and taps the collected goods.
 */
package bom.hzxmkuar.pzhiboplay.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.Activity.MyScActivity;
import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A paid factory video from the buyer's collection: pick a plan, then Alipay (unpaid) or the balance. */
@RunWith(RobolectricTestRunner.class)
public class PaySelectActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    private void openPaidGoodsWith(String balance) {
        app = AppDriver.launch(backend -> {
            // With is_pay 1, a tap on the collected goods leads to plan selection.
            backend.store().byId("goods", 1).addProperty("is_pay", 1);
            backend.store().byId("users", 2).addProperty("account", balance);
            JsonObject collected = new JsonObject();
            collected.addProperty("uid", 2);
            collected.addProperty("goods_id", 1);
            // create_time is in Unix seconds, the same unit video_until is compared in below.
            collected.addProperty("create_time", System.currentTimeMillis() / 1000);
            backend.store().insert("collections", collected);
        });
        app.logIn("13900139002");
        app.tap("goods_collect");
        app.tap("法式碎花连衣裙");
        assertTrue(app.top() instanceof PaySelectActivity);
    }

    private JsonObject buyer() {
        return app.backend.store().byId("users", 2);
    }

    @Test
    public void alipayLeavesItUnpaidThenTheBalanceBuysAMonth() {
        openPaidGoodsWith("300.00");
        app.tap("包月畅看");
        app.tap("tv_go_pay");
        assertTrue(app.top() instanceof PayMoneyActivity);
        assertNotNull(app.find("30.00"));

        // Paying with the preselected method fails, so the screen stays and the balance is
        // unchanged.
        app.tap("bg_ok");
        assertEquals("支付失败", app.lastToast());
        assertTrue(app.top() instanceof PayMoneyActivity);
        assertEquals("300.00", buyer().get("account").getAsString());

        app.tap("余额");
        app.tap("bg_ok");
        assertEquals("支付成功", app.lastToast());
        // 300.00 minus the 30.00 month plan leaves 270.00.
        assertEquals("270.00", buyer().get("account").getAsString());
        assertTrue(buyer().get("video_until").getAsLong() > System.currentTimeMillis() / 1000);
        assertTrue(app.top() instanceof MyScActivity);
    }

    @Test
    public void viewsNeedACountAndAShortBalanceOffersATopUp() {
        openPaidGoodsWith("2.00");
        app.tap("按次付费");
        app.type("et_number", "");
        app.tap("tv_go_pay");
        assertEquals("请填写次数", app.lastToast());

        app.type("et_number", "5");
        app.tap("tv_go_pay");
        assertTrue(app.top() instanceof PayMoneyActivity);
        app.tap("余额");
        app.tap("bg_ok");
        assertNotNull(app.find("可用余额不足"));
        assertEquals("2.00", buyer().get("account").getAsString());
        // A missing video_views field counts as zero views.
        assertEquals(0, buyer().has("video_views") ? buyer().get("video_views").getAsInt() : 0);
    }
}
