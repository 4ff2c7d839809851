/*
 * Tests the seller's side using seller account 1. The first test lets shop 1 expire, so the shop
 * entry opens plan selection. The plan is then paid from balance, and the expiry and balance are
 * checked. The second opens the seller center. There it saves a new avatar and phone, posts a
 * notice and replies to a review, checking each change in the stub backend.
 */
package bom.brirator.pzhiboplay.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.Activity.FeedBackActivity;
import com.brirator.pzhiboplay.Activity.KDSJActivity;
import com.brirator.pzhiboplay.Activity.MyPJActivity;
import com.brirator.pzhiboplay.Activity.OpenShopTest;
import com.brirator.pzhiboplay.Activity.Shop_Manage_Activity;
import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.fragment.activity.TopaysssActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seller's shop: paying for the plan, the seller center and its profile, notice and review tools. */
@RunWith(RobolectricTestRunner.class)
public class SellerCenterTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    private JsonObject shop() {
        return app.backend.store().byId("shops", 1);
    }

    @Test
    public void sellerWithAnExpiredShopRenewsThePlanFromBalance() {
        // An expiry already passed makes the shop entry open plan selection instead of the seller
        // center.
        app = AppDriver.launch(b -> b.store().byId("shops", 1).addProperty("expire_at", "2020-01-01"));
        app.logIn("13800138001");
        app.swipeTo("wddp");
        app.tap("wddp");
        assertTrue(app.top() instanceof KDSJActivity);
        app.tap("one");
        app.tap("确定");
        app.tap("topay");
        assertTrue(app.top() instanceof TopaysssActivity);
        app.tap("ima_ye");
        app.tap("tijiao");
        assertTrue(app.find("支付成功") != null);
        app.tap("确定");
        // The expiry dates compare as strings, which works for the yyyy-MM-dd form.
        assertTrue(shop().get("expire_at").getAsString().compareTo("2020-01-01") > 0);
        // Paying from balance must leave user 1's account below the value it is compared with.
        assertTrue(app.backend.store().byId("users", 1).get("account").getAsDouble() < 1280.50);
    }

    @Test
    public void sellerCenterEditsProfileNoticeAndRepliesToAReview() {
        app = AppDriver.launch();
        app.logIn("13800138001");
        app.swipeTo("wddp");
        app.tap("wddp");
        assertTrue(app.top() instanceof ShopOperatorActivity);
        assertTrue(app.find("小王女装") != null);

        app.swipeTo("ll_shop_manager");
        app.tap("ll_shop_manager");
        assertTrue(app.top() instanceof Shop_Manage_Activity);
        app.tap("myshop_src");
        // The uploaded avatar is stored as a URL containing /qiniu/.
        OpenShopTest.pickPhoto(app, "avatar");
        app.type("my_phone", "0571-88886666");
        app.tap("myshop_save");
        assertEquals("保存成功", app.lastToast());
        assertEquals("0571-88886666", shop().get("tel").getAsString());
        assertTrue(shop().get("shop_face").getAsString().contains("/qiniu/"));

        app.tap("店铺公告");
        assertTrue(app.top() instanceof FeedBackActivity);
        app.type("ev_notice", "周五晚上直播清仓");
        app.tap("btn_submit");
        assertEquals("周五晚上直播清仓", shop().get("notice").getAsString());

        app.swipeTo("ll_my_message");
        app.tap("ll_my_message");
        assertTrue(app.top() instanceof MyPJActivity);
        app.swipeTo("hfan");
        app.tap("hfan");
        app.type("et_input_content", "感谢好评");
        app.tap("btn_send_content");
        assertTrue(app.find("商家回复：感谢好评") != null);
        // The reply is stored on comment 2, the review that was replied to.
        assertEquals("感谢好评", app.backend.store().byId("comments", 2).get("reply").getAsString());
    }
}
