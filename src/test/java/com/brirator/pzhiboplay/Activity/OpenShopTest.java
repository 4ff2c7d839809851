/*
 * Tests opening a shop as buyer user 2. The terms are ticked on MyDPRZActivity, and the store form
 * STDActivity is filled with its photos and licence and submitted. A second test covers the
 * factory certificate screen's back and upload. Photos come from pickPhoto, which writes a small
 * PNG and hands its uri to the asking screen's onActivityResult, so no gallery app runs. After
 * submitting, the test reads the new shop row from the backend store.
 */
package com.brirator.pzhiboplay.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

/** Opening a shop: terms, the store form with its photos, submit, and the review state. */
@RunWith(RobolectricTestRunner.class)
public class OpenShopTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** The gallery's part: the person picks a photo, which comes back to the screen that asked. */
    public static void pickPhoto(AppDriver app, String name) {
        // The dialog's gallery choice is tapped before the result is delivered to the screen.
        app.tap("从相册选择");
        try {
            // Writes a 4 by 4 ARGB_8888 bitmap, compressed to PNG, into the cache dir under the
            // photo's name.
            File file = new File(app.app.getCacheDir(), name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Activity top = app.top();
            // onActivityResult is protected in Activity, so it is called by reflection with
            // request code 1, RESULT_OK and the file uri as data; the screen must treat code 1 as
            // its gallery request.
            Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            result.setAccessible(true);
            result.invoke(top, 1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (Exception e) {
            // Any reflection or IO failure ends the test as an unchecked exception that keeps the
            // cause.
            throw new IllegalStateException(e);
        }
        app.settle();
    }

    /** A buyer's 我的店铺 entry, with the terms ticked. */
    private void openShopWithTermsAgreed() {
        app = AppDriver.launch();
        app.logIn("13900139002");
        app.swipeTo("wddp");
        app.tap("wddp");
        // A buyer without a shop gets the entry screen, where checkbox ticks the terms.
        assertTrue(app.top() instanceof MyDPRZActivity);
        app.tap("checkbox");
    }

    @Test
    public void buyerAppliesForAStoreAndSeesItWaitInReview() {
        openShopWithTermsAgreed();
        app.tap("text1");
        assertTrue(app.top() instanceof STDActivity);
        app.type("name", "李娜小店");
        app.type("names", "李娜");
        app.type("phone", "13900139002");
        app.type("address_detil", "文三路100号");
        app.type("louceng", "2楼");
        app.type("num", "A218");
        app.swipeTo("text1");
        // text1 on the form opens a chooser that 确定 confirms.
        app.tap("text1");
        app.tap("确定");
        app.swipeTo("face");
        app.tap("face");
        pickPhoto(app, "face");
        app.tap("ima");
        pickPhoto(app, "shop");
        app.swipeTo("text2");
        // text2 opens the licence screen, whose upload and fields return to the form on tijiao.
        app.tap("text2");
        assertTrue(app.top() instanceof SCSFZ_2_Activity);
        app.tap("ima");
        pickPhoto(app, "licence");
        app.type("name", "李娜");
        app.type("num", "330100199001011234");
        app.tap("tijiao");
        assertTrue(app.top() instanceof STDActivity);
        app.swipeTo("ima1");
        app.tap("ima1");
        app.swipeTo("tijiao");
        app.tap("tijiao");
        app.show();
        assertTrue(app.top() instanceof RZResultActivity);
        // The submitted shop belongs to user 2, with status 1, the typed title and a face url from
        // the qiniu upload path.
        JsonObject shop = app.backend.store().find("shops", "uid", "2");
        assertNotNull(shop);
        assertEquals(1, shop.get("status").getAsInt());
        assertEquals("李娜小店", shop.get("title").getAsString());
        assertTrue(shop.get("shop_face").getAsString().contains("/qiniu/"));
    }

    @Test
    public void factoryCertificateScreenLeftWithBackKeepsTheFormAndAnUploadMarksIt() {
        openShopWithTermsAgreed();
        app.tap("text2");
        assertTrue(app.top() instanceof GCActivity);
        app.swipeTo("ll2");
        app.tap("ll2");
        assertTrue(app.top() instanceof SCZZActivity);
        // Back from the certificate screen returns to GCActivity without the 返回失败 toast.
        app.back();
        assertTrue(app.top() instanceof GCActivity);
        assertNotEquals("返回失败", app.lastToast());

        app.tap("ll2");
        app.tap("ima");
        pickPhoto(app, "certificate");
        app.type("name", "食品经营许可证");
        app.type("num", "JY13301000001");
        // After the upload and submit, the factory screen marks text2 as 已上传.
        app.tap("tijiao");
        assertTrue(app.top() instanceof GCActivity);
        assertEquals("已上传", ((android.widget.TextView) app.find("text2")).getText().toString());
    }
}
