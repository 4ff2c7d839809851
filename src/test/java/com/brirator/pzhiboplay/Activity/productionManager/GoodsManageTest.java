package com.brirator.pzhiboplay.Activity.productionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seller's goods manager: the on-sale list, taking a goods item down. */
@RunWith(RobolectricTestRunner.class)
public class GoodsManageTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void sellerTakesAGoodsItemDownFromTheOnSaleList() {
        app = AppDriver.launch();
        app.logIn("13800138001");
        app.tap("wddp");
        app.tap("商品管理");
        assertTrue(app.top() instanceof Goods_Manage_Activity);
        String title = ((TextView) app.find("putaway_title")).getText().toString();
        app.tap("sold_out");
        app.tap("确定");
        JsonObject goods = null;
        for (JsonObject g : app.backend.store().where("goods", "shop_id", "1")) {
            if (title.endsWith(g.get("title").getAsString())) {
                goods = g;
            }
        }
        assertEquals("0", goods.get("status").getAsString());
        assertTrue(app.find(title) == null);
    }
}
