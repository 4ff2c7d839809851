/*
 * Drives the cart tab of a logged-in buyer against a backend seeded with cart rows. It checks the
 * total shown as one shop or the whole cart is selected. It checks that a quantity edit and a
 * delete both reach the backend's cart table. It also checks that a checkout over the
 * special-price limit is refused. cartLine writes a row straight into the store through the launch
 * callback, and shown reads a TextView's text by id.
 */
package com.brirator.pzhiboplay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;

/** The cart tab: lines by shop, selection (a shop, all) and totals, quantity edit, delete, the special-price limit. */
@RunWith(RobolectricTestRunner.class)
public class FourFragmentTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    private static void cartLine(StubBackend backend, int goods, String sku, int num) {
        JsonObject line = new JsonObject();
        line.addProperty("uid", 2);
        line.addProperty("goods_id", goods);
        // The shop id is copied from the goods row so the line is grouped under that goods's shop,
        // since the backend's cart list groups lines by shop_id.
        line.addProperty("shop_id", backend.store().byId("goods", goods).get("shop_id").getAsInt());
        line.addProperty("sku", sku);
        line.addProperty("num", num);
        line.addProperty("fid", "0");
        // buy_now false keeps the line in the cart list, which leaves out lines made by buy now.
        line.addProperty("buy_now", false);
        line.addProperty("create_time", 1);
        backend.store().insert("cart", line);
    }

    private String shown(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void selectingAShopTotalsItsLinesThenEditAndDelete() {
        app = AppDriver.launch(backend -> cartLine(backend, 4, "颜色:棕色", 2));
        app.logIn("13900139002");
        app.tap("购物车");
        assertNotNull(app.find("白云鞋包"));
        app.tap("checkbox2");
        // 598.00 is the line total for two pieces, so one piece costs 299.00; the second tap on
        // the same box clears the shop and the total drops to 0.00.
        assertEquals("¥598.00", shown("money"));
        app.tap("checkbox2");
        assertEquals("¥0.00", shown("money"));
        app.tap("checkboxs");
        assertEquals("¥598.00", shown("money"));

        // These taps raise the quantity from 2 to 3, and afterwards the backend row itself must
        // hold 3, not only the screen.
        app.tap("ones");
        app.tap("jia");
        app.tap("twos");
        JsonObject line = app.backend.store().table("cart").get(0);
        assertEquals(3, line.get("num").getAsInt());
        assertNotNull(app.find("x 3"));

        app.tap("del");
        assertTrue(app.backend.store().table("cart").isEmpty());
        assertTrue(app.find("白云鞋包") == null);
    }

    @Test
    public void moreThanTenSpecialPricePiecesAreRefusedAtCheckout() {
        // Privileges 1 on the buyer and 20 in stock for goods 5 and its first SKU let the 11
        // pieces pass the stock checks, so the only ground left to refuse them is the limit of 10
        // special-price pieces.
        app = AppDriver.launch(backend -> {
            backend.store().byId("users", 2).addProperty("privileges", 1);
            backend.store().byId("goods", 5).addProperty("goods_num", 20);
            backend.store().byId("goods", 5).getAsJsonArray("selectSKUModules").get(0).getAsJsonObject().addProperty("number", 20);
            cartLine(backend, 5, "尺码:M", 11);
        });
        app.logIn("13900139002");
        app.tap("购物车");
        app.tap("checkbox2");
        app.tap("pay");
        assertNotNull(app.find("您选择的特价商品数量超过10个,请重新选择。"));
        // The refusal comes before any other screen opens, so the main activity is still on top.
        assertTrue(app.top() instanceof com.brirator.pzhiboplay.Activity.MainActivity);
    }
}
