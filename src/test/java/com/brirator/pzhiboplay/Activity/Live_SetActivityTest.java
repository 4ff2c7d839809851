/*
 * Tests the seller's live management screen, reached from the mine tab's shop entry after logging
 * in as 13800138001. Rooms are seeded per test, and status 1 rooms list under 直播预告. A started room
 * moves to status 2 and then lists under 免费直播. The add flow goes through ZBSetActivity and the
 * goods chooser, and must refuse a form without goods.
 */
package com.brirator.pzhiboplay.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;
import com.live.activity.StartLivePlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;
import java.util.ArrayList;

/** The seller's live management: the four tabs, start and delete a room, request a new one. */
@RunWith(RobolectricTestRunner.class)
public class Live_SetActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Inserts a coming room for user 1's shop 1 with status 1 and a start time far ahead; room_sn
     * and hx_room_id are fixed, so each test calls it at most once.
     */
    private static void comingRoom(backend.StubBackend backend, String title, String price) {
        JsonObject room = new JsonObject();
        room.addProperty("uid", 1);
        room.addProperty("shop_id", 1);
        room.addProperty("title", title);
        room.addProperty("room_sn", "LR0009");
        room.addProperty("hx_room_id", "room9");
        room.addProperty("status", 1);
        room.addProperty("live_price", price);
        room.addProperty("start_time", "2099-01-01 20:00");
        backend.store().insert("live_rooms", room);
    }

    /**
     * Scrolls to and taps the shop entry, then the live manager entry, ending on Live_SetActivity.
     */
    private void openLiveManager() {
        app.logIn("13800138001");
        app.swipeTo("wddp");
        app.tap("wddp");
        app.swipeTo("ll_live_manager");
        app.tap("ll_live_manager");
        assertTrue(app.top() instanceof Live_SetActivity);
    }

    @Test
    public void sellerStartsAComingRoomAndDeletesAnother() {
        app = AppDriver.launch(backend -> {
            // Seeded room 1 is set back to status 1 so it lists as coming and can be started.
            backend.store().byId("live_rooms", 1).addProperty("status", 1);
            comingRoom(backend, "秋装预售", "0.00");
        });
        openLiveManager();
        app.tap("直播预告");
        assertNotNull(app.find("秋装预售"));
        // Taps ll_contain in the row showing the room title, using the row helper in LiveListTest.
        bom.hzxmkuar.pzhiboplay.fragment.live.LiveListTest.tapInRow(app, "夏季连衣裙上新", "ll_contain");
        assertTrue(app.top() instanceof StartLivePlayActivity);
        // The push url ends in room 1's room_sn, and starting the room writes status 2 to the
        // backend.
        assertEquals("rtmp://127.0.0.1/live/LR0001", app.top().getIntent().getStringExtra("url"));
        assertEquals(2, Store.number(app.backend.store().byId("live_rooms", 1), "status"));
        assertEquals("直播中", ((android.widget.TextView) app.find("tv_live_state")).getText().toString());
        // Ending the live returns to the manager.
        app.tap("结束直播");
        assertTrue(app.top() instanceof Live_SetActivity);

        app.tap("免费直播");
        assertNotNull("the started room is now on air", app.find("夏季连衣裙上新"));
        app.tap("直播预告");
        // iv_delete in the coming room's row asks for confirmation before the delete goes through.
        bom.hzxmkuar.pzhiboplay.fragment.live.LiveListTest.tapInRow(app, "秋装预售", "iv_delete");
        app.tap("确定");
        assertEquals("删除成功", app.lastToast());
        assertTrue(app.backend.store().find("live_rooms", "title", "秋装预售") == null);
    }

    @Test
    public void theTabsListTheSellersOwnPaidFreeAndComingRooms() {
        app = AppDriver.launch(backend -> {
            comingRoom(backend, "秋装预售", "0.00");
            // Seeded room 3 is given to user 1, making it one of the seller's own rooms.
            backend.store().byId("live_rooms", 3).addProperty("uid", 1);
        });
        openLiveManager();
        assertNotNull("paid tab", app.find("皮具工厂直供"));
        app.tap("免费直播");
        assertNotNull(app.find("夏季连衣裙上新"));
        app.tap("直播预告");
        assertNotNull(app.find("秋装预售"));
        // Only the live manager's own list counts: the home tab below it shows every shop's rooms.
        ArrayList<View> found = new ArrayList<>();
        // The search covers the whole window, so another shop's coming room must be absent from
        // every list shown.
        app.top().getWindow().getDecorView().findViewsWithText(found, "童装清仓专场", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("another shop's coming room", found.isEmpty());
    }

    @Test
    public void aNewRoomNeedsEveryFieldAndTheChoosersBackLeavesNoGoods() {
        app = AppDriver.launch();
        openLiveManager();
        app.tap("添加");
        assertTrue(app.top() instanceof ZBSetActivity);
        app.tap("riqis");
        assertTrue(app.top() instanceof ChooseSPActivity);
        // Leaving the chooser with back returns no goods, so the form still shows its 请选择商品
        // prompt.
        app.tap("back");
        assertTrue(app.top() instanceof ZBSetActivity);
        assertNotNull(app.find("请选择商品"));
        app.type("name", "夏日专场");
        app.type("phone", "13800138001");
        // Name and phone alone are refused with a toast.
        app.tap("next");
        assertEquals("请填写完整的信息", app.lastToast());
        // The three seeded rooms are all that remain, so no room was added.
        assertEquals(3, app.backend.store().table("live_rooms").size());
    }
}
