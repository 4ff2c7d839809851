/*
 * Opens live replays as a logged-in buyer and checks following, the goods cart, the pay prompt of
 * a paid replay and the replay list of a room's shop. The second test seeds a paid replay through
 * the launch hook, so the stub store holds it before the app starts. Follow counts are read back
 * from that store.
 */
package bom.hzxmkuar.pzhiboplay.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.Activity.SPHFActivity;
import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.fragment.activity.TopayActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bom.hzxmkuar.pzhiboplay.fragment.live.LiveListTest;

/** Replays: from the live tab (goods, follow), a shop's replays, and a paid replay through the pay path. */
@RunWith(RobolectricTestRunner.class)
public class LiveBackActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void replayShowsItsShopsGoodsAndFollows() {
        app = AppDriver.launch();
        app.logIn("13900139002");
        app.tap("直播");
        app.tap("直播回放");
        LiveListTest.tapInRow(app, "春装上新回放", "live_src");
        assertTrue(app.top() instanceof LiveBackActivity);

        app.tap("tv_focus");
        // Following writes one focus row for the buyer, uid 2.
        assertEquals(1, app.backend.store().where("focus", "uid", "2").size());
        app.tap("iv_car");
        assertNotNull("the shop's goods on sale", app.find("纯棉宽松短袖T恤"));
    }

    @Test
    public void aPaidReplayGoesToPaymentAndAShopsReplaysOpenTheReplay() {
        app = AppDriver.launch(backend -> {
            JsonObject paid = new JsonObject();
            // Shop 3 is not the free room's shop, so the room's shop-replay list can be checked
            // for leaving this replay out.
            paid.addProperty("live_id", 3);
            paid.addProperty("shop_id", 3);
            paid.addProperty("title", "皮具专场回放");
            paid.addProperty("live_img", "");
            paid.addProperty("video_url", "");
            // A nonzero live_price makes the replay ask for payment, and the same string comes
            // back as the money extra of the pay screen.
            paid.addProperty("live_price", "5.00");
            paid.addProperty("create_time", "2024-05-21 21:00:00");
            backend.store().insert("live_replays", paid);
        });
        app.logIn("13900139002");
        app.tap("直播");
        app.tap("直播回放");
        LiveListTest.tapInRow(app, "皮具专场回放", "live_src");
        assertNotNull(app.find("您需要支付5.00元"));
        app.tap("去支付");
        assertTrue(app.top() instanceof TopayActivity);
        assertEquals("5.00", app.top().getIntent().getStringExtra("money"));
        // Back from the pay screen to the replay list.
        app.back();

        // The shop of a live room is one swipe to the right of the room.
        app.tap("免费直播");
        LiveListTest.tapInRow(app, "夏季连衣裙上新", "live_src");
        ((android.support.v4.view.ViewPager) app.top().findViewById(com.brirator.pzhiboplay.R.id.vp_immerse)).setCurrentItem(1);
        app.settle();
        app.tap("tv_live_record");
        assertTrue(app.top() instanceof SPHFActivity);
        assertTrue("only this shop's replays", app.find("皮具专场回放") == null);
        app.tap("春装上新回放");
        assertTrue(app.top() instanceof LiveBackActivity);
    }
}
