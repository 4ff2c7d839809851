/*
 * Drives the address screens as a person does and checks both the toasts and the backend store's
 * address records. Each test starts with openAddresses, which is what sets the app field that stop
 * then closes.
 */
package com.brirator.pzhiboplay.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Delivery addresses from the mine tab: add with the form checks and the region picker; default; delete. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAddressActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Logs in and reaches the address list through the mine tab. swipeTo comes first because tap
     * only reaches views inside the visible area.
     */
    private void openAddresses() {
        app = AppDriver.launch();
        app.logIn("13900139002");
        app.tap("我的");
        app.swipeTo("rl_address_manager");
        app.tap("rl_address_manager");
        assertTrue(app.top() instanceof MyAddressActivity);
    }

    @Test
    public void anAddressIsAddedOnceTheFormIsComplete() {
        openAddresses();
        app.tap("add");
        // An empty form is sent first, so the first check, on the receiver, is the one whose toast
        // shows.
        app.tap("shure");
        assertEquals("收货人为空", app.lastToast());
        app.type("name", "王五");
        app.type("phone", "13700000000");
        app.type("address_detil", "人民路1号");
        app.tap("shure");
        // With name, phone and street filled in, the region is still empty, so the next check
        // fails on it.
        assertEquals("所在地区为空", app.lastToast());
        app.tap("city");
        // The region picker is confirmed without turning a wheel, and the last assertion only
        // needs the stored area to be non-blank.
        app.tap("确定");
        app.tap("shure");

        assertEquals("地址添加成功！", app.lastToast());
        assertTrue(app.top() instanceof MyAddressActivity);
        assertNotNull(app.find("王五"));
        JsonObject added = app.backend.store().find("addresses", "person", "王五");
        assertEquals("13700000000", added.get("tel").getAsString());
        assertFalse(added.get("area").getAsString().trim().isEmpty());
    }

    @Test
    public void theDefaultIsSwitchedAndTheAddressDeleted() {
        openAddresses();
        // Tapping is_mr is expected to leave record 1's is_default at 0.
        app.tap("is_mr");
        JsonObject address = app.backend.store().byId("addresses", 1);
        assertEquals(0, address.get("is_default").getAsInt());
        app.tap("del");
        app.tap("确定");
        assertEquals("操作成功", app.lastToast());
        // The reference fetched before the delete is read again. Deleting is checked as status -1
        // on the kept record, not as its removal.
        assertEquals(-1, address.get("status").getAsInt());
        assertNull(app.find("文三路100号3幢502"));
    }
}
