/*
 * Drives the in-app web page opened from the mine tab and plays the page's side of the JS bridge.
 * pageCalls reaches the bridge object registered on the BridgeWebView through reflection and
 * invokes it as page script would. It then reads back the script the app evaluated in reply. The
 * tests cover user info, sharing, opening a shop, closing the page, logging out, and the plan-info
 * page reached from an expired shop's plan choice.
 */
package bom.brirator.pzhiboplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;

import bom.brirator.pzhiboplay.activity.person.open_shop.MealSelectActivity;
import bom.hzxmkuar.pzhiboplay.util.H5Url;

import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.R;
import com.common.base.Constants;
import com.common.retrofit.entity.DataCenter;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** The coupon page from the mine tab, and what its page asks the app through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class MineWebViewActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** What the loaded page does: window.WebViewJavascriptBridge.callHandler(name, data, callback). */
    private String pageCalls(String handler, String data) throws Exception {
        // Needs a MineWebViewActivity on top; otherwise the webView lookup or the bridge lookup
        // fails.
        BridgeWebView web = app.top().findViewById(R.id.webView);
        Object bridge = shadowOf(web).getJavascriptInterface("__nativeBridge");
        // The bridge's call method is looked up by name and made accessible, so changing its
        // signature breaks every bridge test here.
        Method call = bridge.getClass().getDeclaredMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        // cb_1 stands in for the page's callback id, which the app's reply script carries back.
        call.invoke(bridge, handler, data, "cb_1");
        app.settle();
        // The returned string is the last script the app ran in the web view, including any answer
        // to the callback.
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    private void openCoupons() {
        app = AppDriver.launch();
        app.logIn("13900139002");
        app.tap("my_card");
        assertTrue(app.top() instanceof MineWebViewActivity);
        BridgeWebView web = app.top().findViewById(R.id.webView);
        // The mine tab's coupon entry must load the coupon page under the configured base web URL.
        assertEquals(Constants.BaseWebUrl + "hybird/coupon.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void couponPageGetsTheUserSharesOpensAShopAndClosesItself() throws Exception {
        openCoupons();
        String answer = pageCalls("PGCJSBridge_getUserInfo", null);
        // The user JSON arrives as a string inside script, so its quotes appear escaped as \".
        assertTrue(answer, answer.contains("\\\"hashid\\\":\\\"" + DataCenter.HashId + "\\\""));
        assertTrue(answer, answer.contains("\\\"uid\\\":\\\"2\\\""));

        pageCalls("PGCJSBridge_share", "{\"share_title\":\"领券\",\"share_url\":\"http://h/c?id=1\"}");
        // The second share call replaces the first, so the copied link is the id=2 one with the
        // user's uid appended as &uid=2.
        pageCalls("PGCJSBridge_share", "{\"share_title\":\"新券\",\"share_url\":\"http://h/c?id=2\"}");
        app.tap("ll_share_copy");
        ClipboardManager clipboard = (ClipboardManager) app.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://h/c?id=2&uid=2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        pageCalls("PGCJSBridge_shopDetail", "{\"id\":1,\"type\":1}");
        assertTrue(app.top() instanceof ShopDetailDetailActivity);
        // Returns to the coupon page so the close call below acts on it.
        app.back();

        pageCalls("PGCJSBridge_closeWebview", null);
        // Closing the page finishes it and reveals the screen beneath it.
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void logOutFromThePageEndsTheSession() throws Exception {
        openCoupons();
        pageCalls("PGCJSBridge_logOut", null);
        // Logging out from the page resets the stored user id to 0 and closes the page.
        assertEquals(0, DataCenter.UserId);
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void planInfoPageFromTheExpiredShopsPlanChoice() throws Exception {
        // Shop 1 is set to type 2 with an expiry already passed, so the shop entry opens the plan
        // choice rather than the shop.
        app = AppDriver.launch(backend -> {
            backend.store().byId("shops", 1).addProperty("shop_type", 2);
            backend.store().byId("shops", 1).addProperty("expire_at", "2020-01-01");
        });
        app.logIn("13800138001");
        app.swipeTo("wddp");
        app.tap("wddp");
        assertTrue(app.top() instanceof MealSelectActivity);
        app.tap("iv_free");
        assertTrue(app.top() instanceof MineWebViewActivity);
        BridgeWebView web = app.top().findViewById(R.id.webView);
        assertEquals(Constants.BaseWebUrl + H5Url.FreeShip, shadowOf(web).getLastLoadedUrl());
        pageCalls("PGCJSBridge_closeWebview", null);
        // Closing returns to the plan choice that opened the page, not to the main screen.
        assertTrue(app.top() instanceof MealSelectActivity);
    }
}
