/*
 * Walks from the home page's more-short-videos entry into the feed of one video and exercises its
 * buttons. Like and follow are checked in the backend store rather than on screen. Share opens a
 * panel, back closes it, and the cart button opens a buy dialog with its stock count. A second
 * test seeds a follow before launch and checks that the button starts as followed and that a tap
 * removes the follow.
 */
package bom.hzxmkuar.pzhiboplay.fragment.immerse.short_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brirator.pzhiboplay.Activity.Video.Immerse_Activity;
import com.brirator.pzhiboplay.Activity.Video_Activity;
import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page's "more short videos" and the short-video feed: like, follow, share, buy. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoListFragmentTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void feedLikesFollowsSharesAndBuysTheGoodsOfAVideo() {
        app = AppDriver.launch();
        // The store checks below, keyed on uid 2, assume this login acts as that user.
        app.logIn("13900139002");
        app.tap("首页");
        // The entry must be scrolled into view before it can be tapped.
        app.swipeTo("rl_more_short_video");
        app.tap("rl_more_short_video");
        assertTrue(app.top() instanceof Video_Activity);
        app.tap("法式碎花连衣裙");
        assertTrue(app.top() instanceof Immerse_Activity);

        app.tap("tv_like");
        // Each tap is checked in the store: one collections row for uid 2 after like, one focus
        // row after follow.
        assertEquals(1, app.backend.store().where("collections", "uid", "2").size());
        app.tap("tv_focus");
        assertEquals(1, app.backend.store().where("focus", "uid", "2").size());
        app.tap("tv_share");
        assertNotNull("the share panel", app.find("ll_share_weichat"));
        // Back closes the share panel, so the cart button beneath can be tapped.
        app.back();
        app.tap("tv_car");
        assertNotNull("the buy dialog", app.find("立即购买"));
        assertNotNull(app.find("库存45件"));
    }

    @Test
    public void aFollowedShopShowsFollowedAndATapTurnsItOver() {
        // Seeded before launch: uid 2 already follows shop 1, so the button first shows its
        // followed text.
        app = AppDriver.launch(backend -> {
            JsonObject f = new JsonObject();
            f.addProperty("uid", 2);
            f.addProperty("shop_id", 1);
            backend.store().insert("focus", f);
        });
        app.logIn("13900139002");
        app.tap("首页");
        app.swipeTo("rl_more_short_video");
        app.tap("rl_more_short_video");
        app.tap("法式碎花连衣裙");
        assertEquals("已关注", ((TextView) app.find("tv_focus")).getText().toString());

        app.tap("tv_focus");
        assertEquals("关注", ((TextView) app.find("tv_focus")).getText().toString());
        // After the tap, no focus row is left for uid 2.
        assertEquals(0, app.backend.store().where("focus", "uid", "2").size());
    }
}
