/*
 * Seeds one paid order for uid 2 before launch and opens it from the mine tab's fahuo entry. The
 * test taps remind and checks the toast and a remind time stored on the order. It then changes the
 * delivery address through the address picker, confirms, and checks that the stored order holds
 * the new person and address.
 */
package com.brirator.pzhiboplay.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bom.brirator.pzhiboplay.activity.order.OrderAddressActivity;

/** The buyer's orders by state, from the mine tab's badges, and the row actions. */
@RunWith(RobolectricTestRunner.class)
public class Activity_AllOrderTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aPaidOrderIsRemindedAndMovedToAnotherAddress() {
        // One order for uid 2 with status 2 and pay_status 1, which the fahuo entry is expected to
        // list; its person and address are the values the edit must replace.
        app = AppDriver.launch(backend -> backend.store().insert("orders", JsonParser.parseString(
                "{\"uid\":2,\"shop_id\":1,\"shop_uid\":1,\"order_sn\":\"SN7\",\"pay_sn\":\"PS7\",\"status\":2,"
                + "\"pay_status\":1,\"pay_type\":3,\"goods\":[{\"goods_id\":1,\"title\":\"法式碎花连衣裙\",\"goods_img\":\"\","
                + "\"sku\":\"颜色:红色 尺码:S\",\"num\":1,\"price\":\"159.00\"}],\"total_price\":\"159.00\","
                + "\"pay_money\":\"159.00\",\"comments\":\"\",\"person\":\"王芳\",\"tel\":\"13900000000\","
                + "\"address\":\"旧址\",\"is_group\":0,\"group_id\":0,\"create_time\":1716000000}").getAsJsonObject()));
        app.logIn("13900139002");
        app.tap("我的");
        app.tap("fahuo");
        assertTrue(app.top() instanceof Activity_AllOrder);
        assertNotNull(app.find("法式碎花连衣裙"));

        app.tap("tv_notice_send");
        assertEquals("催促发货成功", app.lastToast());
        // Read back from the store; a remind time above 0 shows the remind request reached the
        // backend.
        JsonObject order = app.backend.store().where("orders", "uid", "2").get(0);
        assertTrue(order.get("remind_time").getAsLong() > 0);

        app.tap("tv_edit_address");
        assertTrue(app.top() instanceof OrderAddressActivity);
        // Picks another saved address by its person's name, then submits and confirms.
        app.tap("李娜");
        app.tap("tv_submit");
        app.tap("确定");
        assertEquals("地址修改成功！", app.lastToast());
        // The same order object is read after the change, and both person and address are checked.
        assertEquals("李娜", order.get("person").getAsString());
        assertTrue(order.get("address").getAsString().contains("文三路100号3幢502"));
    }
}
