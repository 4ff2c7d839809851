/*
 * Tests the buyer's collected goods, browsing history and followed shops for user 2. Rows are
 * seeded through the launch callback with numeric values. The lists are opened from the mine tab's
 * entries, and rows are tapped through the view holding a given id. The paging test reaches the
 * list's private loading listener by reflection to ask for a second page.
 */
package com.brirator.pzhiboplay.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;
import bom.brirator.pzhiboplay.activity.GoodsGroupDetailActivity;
import bom.brirator.pzhiboplay.activity.ShopDetailDetailActivity;

import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.R;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The buyer's collected goods, browsing history and followed shops, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MyScActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Builds a JSON row from alternating key and value strings, parsing each value as a long;
     * row("uid", "2") gives {"uid":2}. An odd count or a non-numeric value throws.
     */
    private static JsonObject row(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], Long.parseLong(pairs[i + 1]));
        }
        return o;
    }

    private void launchWithBuyersThings() {
        // Seconds since the epoch, as a string for row to parse.
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        app = AppDriver.launch(backend -> {
            // User 2 collects goods 1 and 2, has goods 3 in the browsing history and follows shop
            // 1.
            backend.store().insert("collections", row("uid", "2", "goods_id", "1", "create_time", now));
            backend.store().insert("collections", row("uid", "2", "goods_id", "2", "create_time", now));
            backend.store().insert("browse_history", row("uid", "2", "goods_id", "3", "time", now));
            backend.store().insert("focus", row("uid", "2", "shop_id", "1"));
        });
        app.logIn("13900139002");
    }

    /** Taps the view with this id in the list row that shows the text. */
    private void tapInRow(String rowText, int id) {
        View view = app.find(rowText);
        // Climbs from the text view to the first ancestor that holds the id, which is the row,
        // clicks that view and lets the app settle.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
        app.settle();
    }

    @Test
    public void uncollectOneGoodsAndOpenTheOther() {
        launchWithBuyersThings();
        app.tap("goods_collect");
        assertTrue(app.top() instanceof MyScActivity);
        assertNotNull(app.find("法式碎花连衣裙"));
        // Tapping xin in the row removes the collection: one row stays in the store and the title
        // leaves the list.
        tapInRow("纯棉宽松短袖T恤", R.id.xin);
        assertEquals(1, app.backend.store().where("collections", "uid", "2").size());
        assertEquals(null, app.find("纯棉宽松短袖T恤"));

        app.tap("法式碎花连衣裙");
        assertTrue(app.top() instanceof GoodsDetailActivity);
    }

    @Test
    public void historyAndFollowedShopsOpenTheirPages() {
        launchWithBuyersThings();
        app.tap("my_zuji");
        assertTrue(app.top() instanceof MyZJActivity);
        // The history row's picture opens goods 3, a group goods, in its detail screen.
        tapInRow("儿童运动套装", R.id.iv_picture);
        assertTrue(app.top() instanceof GoodsGroupDetailActivity);
        // Two backs leave the detail and the history list for the mine tab.
        app.back();
        app.back();
        app.tap("shop_look");
        assertTrue(app.top() instanceof MyAboutDPActivity);
        app.tap("小王女装");
        assertTrue(app.top() instanceof ShopDetailDetailActivity);
    }

    @Test
    public void anEmptyLaterPageKeepsTheRowsAndUncollectingReloadsTheFirstPage() throws Exception {
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        app = AppDriver.launch(backend -> {
            // Five collections of goods 1 to 5 fill the first page.
            for (int goods = 1; goods <= 5; goods++) {
                backend.store().insert("collections", row("uid", "2", "goods_id", "" + goods, "create_time", now));
            }
        });
        app.logIn("13900139002");
        app.tap("goods_collect");
        XRecyclerView list = app.top().findViewById(R.id.recyclerview);
        // loadingListener is private in XRecyclerView, so it is read by reflection and its
        // onLoadMore is called as a scroll to the end would.
        java.lang.reflect.Field listener = XRecyclerView.class.getDeclaredField("loadingListener");
        listener.setAccessible(true);
        ((XRecyclerView.LoadingListener) listener.get(list)).onLoadMore();
        app.settle();
        // An empty second page leaves the list shown with its five rows.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(5, list.getAdapter().getItemCount());

        tapInRow("真皮托特包", R.id.xin);
        // Uncollecting reloads the first page, which now holds 4 rows.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(null, app.find("真皮托特包"));
    }
}
