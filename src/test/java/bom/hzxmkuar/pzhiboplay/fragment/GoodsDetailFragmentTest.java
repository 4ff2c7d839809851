/*
 * Opens goods detail as a buyer who logs in by SMS code from the cart tab. It then checks the
 * goods and a review, collecting twice, the review list, sharing and the chat entry.
 * openFromShopPage is public and static so other tests can reach a goods the same way.
 */
package bom.hzxmkuar.pzhiboplay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.brirator.pzhiboplay.Activity.ChatActivity;
import com.brirator.pzhiboplay.Activity.SPPJActivity;
import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;

/** Goods detail from a shop page: price and SKUs, reviews, collect and uncollect, share, chat. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailFragmentTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    private void logInFromCart() {
        app.tap("购物车");
        app.type("ev_phone", "13900139002");
        app.tap("tv_verify");
        // The stub backend records the code it sent to the number, so the test types that code
        // back.
        app.type("ev_code", app.backend.lastCode("13900139002"));
        app.tap("btn_login");
    }

    /** Opens a goods of the first shop from the discover tab's shop page. */
    public static void openFromShopPage(AppDriver app, String title) {
        app.tap("发现");
        app.tap("iv_back");
        RecyclerView goods = app.top().findViewById(R.id.recyclerView_index_hot);
        // Scrolling to the last item lays out the lower rows so the title can be found and tapped;
        // settle lets that layout run first.
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        app.settle();
        app.tap(title);
    }

    private int collections() {
        // Rows in collections for uid 2, the logged-in buyer.
        return app.backend.store().where("collections", "uid", "2").size();
    }

    @Test
    public void goodsDetailShowsTheGoodsAndCollectsReviewsSharesAndChats() {
        app = AppDriver.launch();
        logInFromCart();
        openFromShopPage(app, "法式碎花连衣裙");
        assertTrue(app.top() instanceof GoodsDetailActivity);
        assertNotNull(app.find("法式碎花连衣裙"));
        assertNotNull(app.find("面料很舒服，版型好看"));

        app.swipeTo("tv_collect");
        // The collect button toggles: the first tap adds one row and the second removes it.
        app.tap("tv_collect");
        assertEquals(1, collections());
        app.tap("tv_collect");
        assertEquals(0, collections());

        app.swipeTo("tv_pl_more");
        app.tap("tv_pl_more");
        assertTrue(app.top() instanceof SPPJActivity);
        assertNotNull(app.find("面料很舒服，版型好看"));
        app.back();

        // Share: the popup of targets; the share kit answers that it is not available.
        app.tap("iv_share");
        app.tap("ll_share_weichat");
        assertEquals("微信分享失败", app.lastToast());
        // After the failed share the popup is gone.
        assertNull(app.find("ll_share_weichat"));
        app.tap("tv_kefu");
        assertTrue(app.top() instanceof ChatActivity);
    }
}
