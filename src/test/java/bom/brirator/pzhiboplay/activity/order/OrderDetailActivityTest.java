/*
 * Tests the buyer's order detail screen against orders seeded in the stub backend. The order
 * helper builds orders for uid 2 at any status. The tests move each order through its actions and
 * check both the toast and the stored status. Those actions are cancelling unpaid orders, asking a
 * refund on paid ones, confirming receipt, reviewing, extending delivery once, and showing the
 * parcel.
 */
package bom.brirator.pzhiboplay.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.Activity.PJActivity;
import com.brirator.pzhiboplay.Activity.WLDetileActivity;
import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.StubBackend;

/** The buyer's order detail and row actions: cancel, refund, receipt, review, extend, logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** A balance-paid order of the buyer (uid 2) in the given status; shipped ones carry a parcel. */
    private static JsonObject order(StubBackend backend, int status, String title) {
        // order_sn and pay_sn end in the status, e.g. SN3 for status 3, so each test seeds at most
        // one order per status. Statuses above 1 are marked paid by pay type 3.
        return backend.store().insert("orders", JsonParser.parseString("{\"uid\":2,\"shop_id\":1,\"shop_uid\":1,"
                + "\"order_sn\":\"SN" + status + "\",\"pay_sn\":\"PS" + status + "\",\"status\":" + status + ","
                + "\"pay_status\":" + (status > 1 ? 1 : 0) + ",\"pay_type\":" + (status > 1 ? 3 : 0) + ","
                + "\"goods\":[{\"goods_id\":1,\"title\":\"" + title + "\",\"goods_img\":\"\",\"sku\":\"颜色:红色 尺码:S\","
                + "\"num\":1,\"price\":\"159.00\"}],\"total_price\":\"159.00\",\"pay_money\":\"159.00\",\"comments\":\"\","
                + "\"person\":\"李娜\",\"tel\":\"13900139002\",\"address\":\"杭州\",\"is_group\":0,\"group_id\":0,"
                + "\"create_time\":1716000000,\"pay_time\":1716000100"
                + (status == 3 ? ",\"logistics_com\":\"顺丰速运\",\"logistics_code\":\"SF1001\",\"delivery_time\":1716000200" : "")
                + "}").getAsJsonObject());
    }

    /**
     * Reads the stored order back by its order number after actions change it.
     */
    private JsonObject stored(String orderSn) {
        return app.backend.store().find("orders", "order_sn", orderSn);
    }

    @Test
    public void anUnpaidOrderIsCancelledAndAPaidOneAsksForItsRefund() {
        app = AppDriver.launch(backend -> {
            order(backend, 1, "法式碎花连衣裙");
            order(backend, 2, "真皮托特包");
        });
        app.logIn("13900139002");
        app.tap("我的");
        app.tap("All_dingdan");
        app.tap("待付款");
        app.tap("法式碎花连衣裙");
        assertTrue(app.top() instanceof OrderDetailActivity);
        app.tap("tv_cancel");
        app.tap("确定");
        assertEquals("订单取消成功", app.lastToast());
        // Cancelling an unpaid order stores status 7.
        assertEquals(7, stored("SN1").get("status").getAsInt());
        assertNotNull(app.find("已取消"));

        app.back();
        app.tap("待发货");
        app.swipeTo("真皮托特包");
        app.tap("真皮托特包");
        app.tap("tv_apply_refund");
        app.tap("确定");
        assertEquals("申请退款成功", app.lastToast());
        // A refund request on a paid order stores status 6 and adds one refund row for the full
        // 159.00 in status 0.
        assertEquals(6, stored("SN2").get("status").getAsInt());
        assertNotNull(app.find("退款中"));
        List<JsonObject> refunds = app.backend.store().table("refunds");
        assertEquals(1, refunds.size());
        assertEquals("159.00", refunds.get(0).get("money").getAsString());
        assertEquals(0, refunds.get(0).get("status").getAsInt());
    }

    @Test
    public void receiptIsConfirmedAndTheOrderReviewed() {
        app = AppDriver.launch(backend -> order(backend, 3, "法式碎花连衣裙"));
        app.logIn("13900139002");
        app.tap("我的");
        app.tap("queren");
        app.swipeTo("法式碎花连衣裙");
        app.tap("法式碎花连衣裙");
        app.tap("tv_confirm_get");
        app.tap("确定");
        assertEquals("确认收货成功", app.lastToast());
        // Confirming receipt of a shipped order moves it from 3 to 4; reviewing it moves it on to
        // 5.
        assertEquals(4, stored("SN3").get("status").getAsInt());

        app.tap("tv_evaluate");
        assertTrue(app.top() instanceof PJActivity);
        app.type("ev_notice", "做工很好，颜色正");
        app.tap("发布");
        assertTrue(app.top() instanceof OrderDetailActivity);
        assertEquals(5, stored("SN3").get("status").getAsInt());
        // The newest comment row is taken to be the one just posted.
        JsonObject review = app.backend.store().table("comments").get(app.backend.store().table("comments").size() - 1);
        assertEquals("做工很好，颜色正", review.get("comment").getAsString());
        assertEquals(stored("SN3").get("id").getAsLong(), review.get("order_id").getAsLong());
    }

    @Test
    public void aShippedOrderIsExtendedOnceAndShowsItsParcel() {
        app = AppDriver.launch(backend -> order(backend, 3, "法式碎花连衣裙"));
        app.logIn("13900139002");
        app.tap("我的");
        app.tap("queren");
        app.tap("tv_delay_get");
        assertEquals("延时收货成功", app.lastToast());
        // The first extension sets extended to 1; a second tap is refused with a once-per-order
        // message.
        assertEquals(1, stored("SN3").get("extended").getAsInt());
        app.tap("tv_delay_get");
        assertEquals("每个订单只能延长一次收货", app.lastToast());

        app.tap("tv_show_logistics");
        assertTrue(app.top() instanceof WLDetileActivity);
        // The logistics screen shows the seeded SF1001 tracking code and carrier.
        assertNotNull(app.find("快递单号:SF1001"));
        assertNotNull(app.find("卖家已发货，顺丰速运 运单号 SF1001"));
    }
}
