/*
 * Checks where isLoginAndToGoodsDetail sends a goods row: to log-in, payment, group detail or
 * plain detail. Each row is built from JSON as the backend would send it. The route helper opens
 * the row, records the top screen and goes back, so each case starts from the same screen.
 */
package bom.brirator.pzhiboplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.common.module.GoodsModule;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bom.hzxmkuar.pzhiboplay.activity.pay.PaySelectActivity;

/** Where a tapped goods row leads (isLoginAndToGoodsDetail): log-in, paid goods, group goods, plain goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        // app is set in each test, and this stops the driven app after every one.
        app.stop();
    }

    /** Routes a goods row as the backend sends it, and returns the screen it opened. */
    private Class<?> route(boolean needLogin, String goods) {
        GoodsDetailActivity.isLoginAndToGoodsDetail(app.top(), needLogin, new Gson().fromJson(goods, GoodsModule.class), null);
        app.settle();
        Class<?> shown = app.top().getClass();
        // Going back restores the starting screen before the next routing call.
        app.back();
        return shown;
    }

    @Test
    public void goodsRowsRouteByLogInPaymentAndGroup() {
        app = AppDriver.launch();
        assertEquals(LoginActivity.class, route(true, "{goods_id:1}"));
        assertEquals(PaySelectActivity.class, route(false, "{goods_id:1,is_pay:1}"));
        assertEquals(GoodsGroupDetailActivity.class, route(false, "{goods_id:3,is_group:1}"));
        // A group deadline alone, without is_group, still routes to group detail.
        assertEquals(GoodsGroupDetailActivity.class, route(false, "{goods_id:3,group_deadline:4102444800}"));

        // Not routed through route, so the detail screen stays open long enough to check its
        // title.
        GoodsDetailActivity.isLoginAndToGoodsDetail(app.top(), false, new Gson().fromJson("{goods_id:1}", GoodsModule.class), null);
        app.settle();
        assertEquals(GoodsDetailActivity.class, app.top().getClass());
        assertNotNull(app.find("法式碎花连衣裙"));
    }
}
