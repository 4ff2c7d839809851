/*
 * Seeds a cart line for the buyer, opens that goods from its cart picture and drives the SKU and
 * quantity controls of the buy dialog. One test picks a colour and adds to the cart, checking
 * stock, price type and the new cart row. The other checks that without a chosen SKU both the plus
 * button and add-to-cart are refused and the cart table keeps one row.
 */
package bom.brirator.pzhiboplay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing SKU and quantity in the buy dialog of a goods detail, reached from the cart row's picture. */
@RunWith(RobolectricTestRunner.class)
public class CardBuyDialogTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** The buyer has 2 white T-shirts (goods 2) in the cart and opens the goods from there. */
    private void openBuyDialogOfCartGoods() {
        // The seeded line is 颜色:白色, so a later line with 颜色:黑色 can only come from the dialog.
        app = AppDriver.launch(backend -> {
            JsonObject line = new JsonObject();
            line.addProperty("uid", 2);
            line.addProperty("goods_id", 2);
            line.addProperty("shop_id", 1);
            line.addProperty("sku", "颜色:白色");
            line.addProperty("num", 2);
            line.addProperty("fid", "0");
            line.addProperty("buy_now", false);
            line.addProperty("create_time", 1);
            backend.store().insert("cart", line);
        });
        app.logIn("13900139002");
        app.tap("购物车");
        app.tap("face");
        app.tap("tv_buyCar");
    }

    private String shown(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void pickedSkuAndQuantityGoIntoTheCart() {
        openBuyDialogOfCartGoods();
        app.tap("黑色");
        assertEquals("库存30件", shown("tv_kucun_number"));
        // Starting from 1, this tap makes 2 and the label stays 零售价; the next makes 3, the num
        // stored below.
        app.tap("jia");
        assertEquals("零售价", shown("tv_type"));
        app.tap("jia");
        // From 3 pieces on the wholesale price applies, as its label "(3件及以上)" says.
        assertEquals("批发价", shown("tv_type"));
        assertEquals("35.00", shown("tv_group_money"));
        app.tap("tv_add_car");
        assertEquals("加入购物车成功", app.lastToast());
        // where returns a list, and index 0 is the only black line since the seeded one is white.
        JsonObject line = app.backend.store().where("cart", "sku", "颜色:黑色").get(0);
        assertEquals(3, line.get("num").getAsInt());
        assertEquals(2, line.get("goods_id").getAsInt());
    }

    @Test
    public void withoutAFullSkuNothingIsAddedOrCounted() {
        openBuyDialogOfCartGoods();
        app.tap("jia");
        assertEquals("请选择属性", app.lastToast());
        app.tap("tv_add_car");
        assertEquals("请选择属性", app.lastToast());
        // Only the seeded line is left.
        assertEquals(1, app.backend.store().table("cart").size());
        assertNull(app.backend.store().find("cart", "sku", "颜色:黑色"));
    }
}
