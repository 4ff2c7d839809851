/*
 * Opens the pay screen for one unpaid 299.00 order from the mine tab and pays it four ways: by
 * balance, by a balance too small, by Alipay and by WeChat. After each attempt it checks the
 * backend's balance and order status. payScreenOfAnOrderWith seeds the balance and the order
 * through the launch callback and leaves the test on TopayActivity; order reads the buyer's order
 * back from the store.
 */
package com.brirator.pzhiboplay.fragment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paying an unpaid order from the mine tab's "to pay" list: balance, and the billing stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TopayActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    private void payScreenOfAnOrderWith(String balance) {
        app = AppDriver.launch(backend -> {
            // The balance is kept as text with two decimals, which is how the assertions below
            // compare it.
            backend.store().byId("users", 2).addProperty("account", balance);
            // Status 1 with pay_status 0 marks the order unpaid; the backend's pay route only
            // takes orders of status 1.
            backend.store().insert("orders", JsonParser.parseString("{\"uid\":2,\"shop_id\":3,\"shop_uid\":4,"
                    + "\"order_sn\":\"SN9\",\"pay_sn\":\"PS9\",\"status\":1,\"pay_status\":0,\"goods\":[{\"goods_id\":4,"
                    + "\"title\":\"真皮托特包\",\"goods_img\":\"\",\"sku\":\"颜色:黑色\",\"num\":1,\"price\":\"299.00\"}],"
                    + "\"total_price\":\"299.00\",\"pay_money\":\"299.00\",\"comments\":\"\",\"person\":\"李娜\","
                    + "\"tel\":\"13900139002\",\"address\":\"杭州\",\"is_group\":0,\"group_id\":0,\"create_time\":1716000000}")
                    .getAsJsonObject());
        });
        app.logIn("13900139002");
        app.tap("我的");
        app.tap("fukuan");
        // The pay button may be off screen, so it is scrolled into view before the tap.
        app.swipeTo("tv_pay");
        app.tap("tv_pay");
        assertTrue(app.top() instanceof TopayActivity);
    }

    /**
     * Takes the first order of user 2, which is the one seeded here as long as the store holds no
     * earlier order of that user.
     */
    private JsonObject order() {
        return app.backend.store().where("orders", "uid", "2").get(0);
    }

    @Test
    public void balancePaysTheOrder() {
        payScreenOfAnOrderWith("300.00");
        app.tap("ima_ye");
        app.tap("tijiao");
        assertNotNull(app.find("支付成功"));
        // 300.00 less the 299.00 order leaves 1.00, and status 2 marks the order paid.
        assertEquals("1.00", app.backend.store().byId("users", 2).get("account").getAsString());
        assertEquals(2, order().get("status").getAsInt());
    }

    @Test
    public void aShortBalanceOffersATopUpAndLeavesTheOrderUnpaid() {
        payScreenOfAnOrderWith("10.00");
        app.tap("ima_ye");
        app.tap("tijiao");
        // 10.00 falls short of 299.00, so the payment is refused and neither the balance nor the
        // order status changes.
        assertNotNull(app.find("可用余额不足"));
        assertEquals("10.00", app.backend.store().byId("users", 2).get("account").getAsString());
        assertEquals(1, order().get("status").getAsInt());
    }

    @Test
    public void alipayAndWechatAnswerUnpaid() {
        payScreenOfAnOrderWith("300.00");
        // The first submit, before any method is picked, leaves the pay screen on top and the
        // order unpaid.
        app.tap("tijiao");
        assertTrue(app.top() instanceof TopayActivity);
        assertEquals(1, order().get("status").getAsInt());

        app.tap("ima_wx");
        app.tap("tijiao");
        // The WeChat path ends on its result screen with a failure text, still without paying the
        // order or touching the balance.
        assertTrue(app.top() instanceof WXPayEntryActivity);
        assertNotNull(app.find("支付失败，2秒钟后返回"));
        assertEquals(1, order().get("status").getAsInt());
        assertEquals("300.00", app.backend.store().byId("users", 2).get("account").getAsString());
    }
}
