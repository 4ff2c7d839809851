package com.brirator.pzhiboplay.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import device.PhotoStandInActivity;

/** The profile editor from the mine tab's avatar: a gallery photo uploaded through qiniu's SDK, then the save. */
@RunWith(RobolectricTestRunner.class)
public class PerSonalActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Picks a source in the photo dialog and plays the camera or gallery app for the request: the
     * stand-in answers and its result goes back to the screen. (AppDriver would start it too, but
     * it hands the started intent, which Robolectric then gives a component, back with the result,
     * so the screen's request is not found.)
     */
    static void photo(AppDriver app, String source) {
        Activity screen = app.top();
        app.find(source).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(app.app).getNextStartedActivity();
        ActivityController<PhotoStandInActivity> standIn = Robolectric.buildActivity(PhotoStandInActivity.class, new Intent(request.intent)).setup();
        shadowOf(screen).receiveResult(request.intent, shadowOf(standIn.get()).getResultCode(), shadowOf(standIn.get()).getResultIntent());
        // Its screen closes, as the camera or gallery app's does.
        standIn.pause().stop().destroy();
        app.settle();
    }

    private void openEditor() {
        app.logIn("13900139002");
        app.tap("我的");
        app.tap("mine_src");
        assertTrue(app.top() instanceof PerSonalActivity);
    }

    @Test
    public void galleryPhotoIsUploadedAndTheNewAvatarAndNicknameAreSavedAndShown() {
        app = AppDriver.launch();
        openEditor();
        app.tap("face");
        photo(app, "从相册选择");
        JsonObject picture = app.backend.store().table("pictures").get(3);
        assertTrue(picture.get("fsize").getAsInt() > 0);

        app.type("name", "李小新");
        app.tap("保存");
        JsonObject user = app.backend.store().byId("users", 2);
        assertEquals("李小新", user.get("nickname").getAsString());
        assertEquals(picture.get("url").getAsString(), user.get("face_path").getAsString());
        assertTrue(app.top() instanceof MainActivity);
        assertNotNull(app.find("李小新"));
    }

    @Test
    public void cameraPhotoIsUploadedAndShownAsTheAvatar() {
        app = AppDriver.launch();
        openEditor();
        app.tap("face");
        photo(app, "拍照");
        JsonObject picture = app.backend.store().table("pictures").get(3);
        assertTrue(picture.get("fsize").getAsInt() > 0);
        assertFalse(((android.widget.ImageView) app.find("face")).getDrawable() instanceof android.graphics.drawable.ColorDrawable);

        app.tap("保存");
        assertEquals(picture.get("url").getAsString(), app.backend.store().byId("users", 2).get("face_path").getAsString());
    }

    @Test
    public void anUploadTheStorageRefusesSaysUploadFailedAndKeepsTheOldAvatar() {
        app = AppDriver.launch();
        openEditor();
        app.backend.store().config().addProperty("qiniu_bucket", "another-bucket");
        app.tap("face");
        photo(app, "从相册选择");
        assertEquals("上传失败", app.lastToast());
        assertEquals(3, app.backend.store().table("pictures").size());
        app.tap("保存");
        assertEquals("", app.backend.store().byId("users", 2).get("face_path").getAsString());
    }
}
