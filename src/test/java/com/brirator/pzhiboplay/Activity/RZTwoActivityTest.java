/*
 * Tests certification for user 2 from the mine tab's 我要认证 entry. The entry first shows 未认证; a
 * gallery photo is then sent with type 3, and the user is left in review. A submit without a photo
 * is refused. Photos go through PerSonalActivityTest.photo.
 */
package com.brirator.pzhiboplay.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Certification from the mine tab: not certified, a gallery photo and a type sent, then in review. */
@RunWith(RobolectricTestRunner.class)
public class RZTwoActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    private void openCertification() {
        app.logIn("13900139002");
        app.tap("我的");
        app.swipeTo("我要认证");
        app.tap("我要认证");
        assertTrue(app.top() instanceof RZOneActivity);
    }

    @Test
    public void uncertifiedUserSendsAPhotoAndTheMineTabThenShowsInReview() {
        app = AppDriver.launch();
        openCertification();
        assertNotNull(app.find("未认证"));
        app.tap("button");
        assertTrue(app.top() instanceof RZTwoActivity);
        app.swipeTo("ll3");
        // ll3 picks the certification type stored as 3.
        app.tap("ll3");
        app.tap("add_face");
        PerSonalActivityTest.photo(app, "从相册选择");
        app.tap("button");
        assertEquals("提交成功", app.lastToast());

        JsonObject row = app.backend.store().table("certifications").get(0);
        assertEquals(3, row.get("type").getAsInt());
        // The certification keeps the id of the fourth picture, the one this upload added after
        // the three seeded.
        assertEquals(app.backend.store().table("pictures").get(3).get("id").getAsString(), row.get("img").getAsString());
        // An is_auth of 2 is shown on the entry as 认证中, with its button hidden.
        assertEquals(2, app.backend.store().byId("users", 2).get("is_auth").getAsInt());
        assertTrue(app.top() instanceof MainActivity);
        app.tap("我的");
        app.tap("我要认证");
        assertNotNull(app.find("认证中"));
        assertEquals(android.view.View.GONE, app.top().findViewById(com.brirator.pzhiboplay.R.id.button).getVisibility());
    }

    @Test
    public void submitWithoutAPhotoAsksForItAndSendsNothing() {
        app = AppDriver.launch();
        openCertification();
        // The first tap opens RZTwoActivity; the second submits with no photo.
        app.tap("button");
        app.tap("button");
        assertEquals("请上传资料", app.lastToast());
        assertEquals(0, app.backend.store().table("certifications").size());
    }
}
