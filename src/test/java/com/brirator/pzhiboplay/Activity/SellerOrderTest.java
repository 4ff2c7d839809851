/*
 * Tests the seller's order list and shipping, then the buyer's view of a shipped order. The
 * seller, logged in as 13800138001, ships the seeded paid order SN20240519006 through WLActivity.
 * The test checks that this writes status 3, the logistics company code and the tracking number.
 * The buyer test seeds an order already in that state through shippedOrder, which builds on
 * paidOrder. Status 2 marks a paid order waiting to ship and 3 a shipped one.
 */
package com.brirator.pzhiboplay.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;

/** The seller's orders: the tabs, shipping a paid order; the buyer then sees it shipped. */
@RunWith(RobolectricTestRunner.class)
public class SellerOrderTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** A paid order of the buyer (user 2) in the seller's shop (shop 1). */
    static void paidOrder(StubBackend backend) {
        JsonObject line = new JsonObject();
        line.addProperty("goods_id", 1);
        line.addProperty("title", "法式碎花连衣裙");
        line.addProperty("goods_img", "");
        line.addProperty("sku", "颜色:红色 尺码:M");
        line.addProperty("num", 1);
        line.addProperty("price", "159.00");
        JsonArray goods = new JsonArray();
        goods.add(line);
        JsonObject o = new JsonObject();
        o.addProperty("uid", 2);
        o.addProperty("shop_id", 1);
        o.addProperty("shop_uid", 1);
        o.addProperty("order_sn", "SN20240520001");
        o.addProperty("pay_sn", "PS20240520001");
        o.addProperty("status", 2);
        o.addProperty("pay_status", 1);
        o.add("goods", goods);
        o.addProperty("total_price", "159.00");
        o.addProperty("coupon_money", "0.00");
        o.addProperty("pay_money", "159.00");
        o.addProperty("person", "李娜");
        o.addProperty("tel", "13900139002");
        o.addProperty("address", "浙江省杭州市西湖区文三路100号3幢502");
        o.addProperty("is_group", 0);
        o.addProperty("group_id", 0);
        o.addProperty("create_time", 1716000000);
        o.addProperty("pay_time", 1716000100);
        backend.store().insert("orders", o);
    }

    @Test
    public void sellerShipsAPaidOrderAndTheBuyerSeesItsLogistics() {
        // The seed's paid order of shop 1 waits for shipping.
        app = AppDriver.launch();
        app.logIn("13800138001");
        app.swipeTo("wddp");
        app.tap("wddp");
        app.swipeTo("ll_my_order");
        app.tap("ll_my_order");
        assertTrue(app.top() instanceof MyOrderActivity);
        // 待发货 lists paid orders, and tv_sold_go_send opens the shipping form for the seeded one.
        app.tap("待发货");
        app.tap("tv_sold_go_send");
        assertTrue(app.top() instanceof WLActivity);
        // name opens the company chooser and 确定 takes its selection, which is stored as shunfeng.
        app.tap("name");
        app.tap("确定");
        app.type("num", "SF1234567890");
        app.tap("next");
        assertTrue(app.top() instanceof MyOrderActivity);
        // Shipping moves the order from status 2 to 3 with the chosen company code and the typed
        // number.
        JsonObject order = app.backend.store().find("orders", "order_sn", "SN20240519006");
        assertEquals(3, order.get("status").getAsInt());
        assertEquals("shunfeng", order.get("logistics_com_code").getAsString());
        assertEquals("SF1234567890", order.get("logistics_code").getAsString());
        // The shipped order now lists under 待确认, whose logistics view shows the number.
        app.tap("待确认");
        app.tap("tv_sold_show_logistics");
        assertTrue(app.top() instanceof WLDetileActivity);
        assertTrue(app.find("SF1234567890") != null);
    }

    /** The paid order as the seller's shipping (WLActivity) leaves it in the backend. */
    static void shippedOrder(StubBackend backend) {
        // Builds the paid order first, then sets the fields the seller's shipping writes, plus the
        // company name and delivery time the buyer's view shows.
        paidOrder(backend);
        JsonObject order = backend.store().find("orders", "order_sn", "SN20240520001");
        order.addProperty("status", 3);
        order.addProperty("logistics_com_code", "shunfeng");
        order.addProperty("logistics_com", "顺丰速运");
        order.addProperty("logistics_code", "SF1234567890");
        order.addProperty("delivery_time", 1716000200);
    }

    @Test
    public void theBuyerSeesTheShippedOrderAndItsLogistics() {
        app = AppDriver.launch(SellerOrderTest::shippedOrder);
        app.logIn("13900139002");
        app.tap("我的");
        // queren on the mine tab opens the buyer's order list, where the status 3 order shows as
        // 待收货.
        app.tap("queren");
        assertTrue(app.top() instanceof Activity_AllOrder);
        assertTrue(app.find("法式碎花连衣裙") != null);
        assertTrue(app.find("待收货") != null);
        app.tap("tv_show_logistics");
        assertTrue(app.top() instanceof WLDetileActivity);
        assertTrue(app.find("SF1234567890") != null);
        assertTrue(app.find("顺丰速运") != null);
    }
}
