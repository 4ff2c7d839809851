/*
 * Tests order confirmation from the cart. A seeded cart line holds two bags, the cart is checked
 * out, and the confirm screen submits the order or reports a missing address. Amounts are read by
 * walking up from a known view to the nearest tv_money. One test sets a decimal-comma default
 * locale and restores it afterwards.
 */
package bom.brirator.pzhiboplay.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.Activity.MyAddressActivity;
import com.brirator.pzhiboplay.fragment.activity.TopayActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import backend.StubBackend;
import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;

/** Confirming the cart's selection: address, a note for the shop, submit creates the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Adds two of goods 4 from shop 3 to uid 2's cart as an ordinary line, not a buy-now one.
     */
    private static void twoBagsInTheCart(StubBackend backend) {
        JsonObject line = new JsonObject();
        line.addProperty("uid", 2);
        line.addProperty("goods_id", 4);
        line.addProperty("shop_id", 3);
        line.addProperty("sku", "颜色:棕色");
        line.addProperty("num", 2);
        line.addProperty("fid", "0");
        line.addProperty("buy_now", false);
        line.addProperty("create_time", 1);
        backend.store().insert("cart", line);
    }

    /**
     * Logs in as the buyer, selects the cart item and goes to confirmation.
     */
    private void checkOut() {
        app.logIn("13900139002");
        app.tap("购物车");
        app.tap("checkbox2");
        app.tap("pay");
    }

    @Test
    public void theNoteTypedAfterTheListReloadsIsSentWithTheOrder() {
        app = AppDriver.launch(OrderConfirmActivityTest::twoBagsInTheCart);
        checkOut();
        assertTrue(app.find("收货人：李娜") != null);
        app.type("et_message", "周末送");
        // The connection drops and comes back: the screen loads its list again.
        BaseActivity confirm = (BaseActivity) app.top();
        // Dropping and restoring the connection makes the screen reload its list. The note typed
        // after that reload is the one the order must carry.
        confirm.disconnectNet();
        confirm.connectNet(true, true);
        app.settle();
        app.type("et_message", "请发顺丰");
        app.tap("tv_pay");

        assertTrue(app.top() instanceof TopayActivity);
        JsonObject order = app.backend.store().where("orders", "uid", "2").get(0);
        assertEquals("请发顺丰", order.get("comments").getAsString());
        assertEquals(1, order.get("status").getAsInt());
        // 598.00 is the total for the two bags.
        assertEquals("598.00", order.get("pay_money").getAsString());
        // Submitting empties the cart and creates an unpaid order in status 1.
        assertTrue(app.backend.store().table("cart").isEmpty());
        assertEquals(10, app.backend.store().byId("goods", 4).get("goods_num").getAsInt());
    }

    @Test
    public void withoutAnAddressSubmitAsksForOneAndTheRowOpensTheAddressList() {
        app = AppDriver.launch(backend -> {
            twoBagsInTheCart(backend);
            // With no addresses the confirm screen has nothing to prefill.
            backend.store().table("addresses").clear();
        });
        checkOut();
        app.tap("tv_pay");
        assertEquals("请选择地址", app.lastToast());
        // The rejected submit must not create an order.
        assertTrue(app.backend.store().where("orders", "uid", "2").isEmpty());
        app.tap("+ 添加收货地址");
        assertTrue(app.top() instanceof MyAddressActivity);
    }

    /** The amount shown beside the view: the total beside 去支付, a shop's sum beside its count. */
    private String amount(String inside) {
        View view = app.find(inside);
        while (view.findViewById(R.id.tv_money) == null) {
            view = (View) view.getParent();
        }
        return ((TextView) view.findViewById(R.id.tv_money)).getText().toString();
    }

    @Test
    public void theShopsSumShowsLikeTheTotal() {
        app = AppDriver.launch(OrderConfirmActivityTest::twoBagsInTheCart);
        checkOut();
        // A whole amount shows without decimals.
        assertEquals("¥598", amount("共2件商品"));
    }

    @Test
    public void inALocaleWithADecimalCommaTheAmountsKeepTheirDecimals() {
        Locale locale = Locale.getDefault();
        // German formatting uses a decimal comma, but 2 × 299.25 must still show as ¥598.5 with a
        // point. The finally block restores the locale for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            app = AppDriver.launch(backend -> {
                twoBagsInTheCart(backend);
                backend.store().byId("goods", 4).addProperty("retail_price", "299.25");
            });
            checkOut();
            assertEquals("¥598.5", amount("tv_pay"));
            assertEquals("¥598.5", amount("共2件商品"));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
