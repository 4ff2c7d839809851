/*
 * Logs a buyer in from the cart tab and opens the first shop's page from the discover tab. It then
 * checks the shop's goods, following, profile, categories and replays. A second test seeds an
 * address without separators and taps it. Follow counts come from the stub store's focus table for
 * uid 2.
 */
package bom.hzxmkuar.pzhiboplay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.Activity.DPDAActivity;
import com.brirator.pzhiboplay.Activity.SPFLActivity;
import com.brirator.pzhiboplay.Activity.SPHFActivity;
import com.brirator.pzhiboplay.Activity.ZCWZActivity;
import com.brirator.pzhiboplay.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bom.brirator.pzhiboplay.activity.ShopDetailDetailActivity;

/** The shop page: its goods, follow and unfollow, profile, categories and replays. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailFragmentTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    private int follows() {
        return app.backend.store().where("focus", "uid", "2").size();
    }

    @Test
    public void shopPageFollowsAndOpensItsProfileCategoriesAndReplays() {
        app = AppDriver.launch();
        app.tap("购物车");
        app.type("ev_phone", "13900139002");
        app.tap("tv_verify");
        app.type("ev_code", app.backend.lastCode("13900139002"));
        app.tap("btn_login");
        app.tap("发现");
        app.tap("iv_back");
        assertTrue(app.top() instanceof ShopDetailDetailActivity);
        assertNotNull(app.find("小王女装"));
        // Scrolling to the end makes the last goods row exist for the find; scrolling back to 0
        // returns to the top before the taps below.
        android.support.v7.widget.RecyclerView goods = app.top().findViewById(com.brirator.pzhiboplay.R.id.recyclerView_index_hot);
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        app.settle();
        assertNotNull(app.find("法式碎花连衣裙"));
        goods.scrollToPosition(0);
        app.settle();

        // The follow label flips between its two texts, and each tap adds or removes one focus
        // row.
        app.tap("+关注");
        assertNotNull(app.find("已关注"));
        assertEquals(1, follows());
        app.tap("已关注");
        assertNotNull(app.find("+关注"));
        assertEquals(0, follows());

        app.tap("tv_shopInfo");
        assertTrue(app.top() instanceof DPDAActivity);
        // The profile shows the stored address with its parts joined by dot separators.
        assertNotNull(app.find("浙江省·杭州市·江干区·四季青服装市场2楼218"));
        app.back();

        app.tap("tv_productionType");
        assertTrue(app.top() instanceof SPFLActivity);
        app.tap("连衣裙");
        assertTrue(app.top() instanceof ZCWZActivity);
        assertNotNull(app.find("法式碎花连衣裙"));
        app.back();
        app.back();

        app.tap("tv_live_record");
        assertTrue(app.top() instanceof SPHFActivity);
        assertNotNull(app.find("春装上新回放"));
    }

    @Test
    public void tappingAnAddressWithoutSeparatorsDoesNotCrash() {
        // Replaces shop 1's address with one that has no dot separators before launch.
        app = AppDriver.launch(b -> b.store().byId("shops", 1).addProperty("address", "杭州四季青服装市场2楼218"));
        app.logIn("13900139002");
        app.tap("发现");
        app.tap("iv_back");
        assertTrue(app.top() instanceof ShopDetailDetailActivity);
        assertNotNull(app.find("杭州四季青服装市场2楼218"));
        // Tapping the address must leave the shop page on top without an exception.
        app.tap("tv_shopAddress");
        assertTrue(app.top() instanceof ShopDetailDetailActivity);
    }
}
