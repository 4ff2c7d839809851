/*
 * Launches the app without logging in and checks that the home tab shows the stub backend's feed.
 * It then opens each entry in turn and checks the screen it leads to, going back to the home tab
 * between entries. Counts are read from the adapters of the lists on screen.
 */
package bom.hzxmkuar.pzhiboplay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bom.brirator.pzhiboplay.activity.FactoryActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.activity.ShopDetailDetailActivity;
import bom.hzxmkuar.pzhiboplay.activity.goodsList.GroupGoodsListActivity;
import bom.hzxmkuar.pzhiboplay.activity.goodsList.SpecialGoodsListActivity;
import bom.hzxmkuar.pzhiboplay.activity.index.FiveMainEntranceActivity;

/** The home tab: header blocks from Home/index, and the entries that open their lists. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void homeShowsTheBackendsFeedAndItsEntriesOpenTheirLists() {
        app = AppDriver.launch();
        assertNotNull(app.find("夏季连衣裙上新"));
        assertNotNull(app.find("128人看"));
        RecyclerView specials = app.top().findViewById(R.id.rv_special);
        // The seeded feed holds two special goods.
        assertEquals(2, specials.getAdapter().getItemCount());

        app.tap("服装");
        assertTrue(app.top() instanceof FiveMainEntranceActivity);
        // The clothes trade: the two clothes shops, not the accessories one.
        assertNotNull(app.find("小王女装"));
        // The cast to BaseEmptyAdapter exposes the list's data, which holds only the shops of the
        // tapped trade.
        assertEquals(2, ((BaseEmptyAdapter) ((RecyclerView) app.top().findViewById(R.id.recyclerView)).getAdapter()).getData().size());
        app.tap("tv_enter_shop");
        assertTrue(app.top() instanceof ShopDetailDetailActivity);
        // Two backs: from the shop page, then from the trade list, back to the home tab.
        app.back();
        app.back();

        // The lower entries need scrolling into view before a tap can reach them.
        app.swipeTo("更多特价");
        app.tap("更多特价");
        assertTrue(app.top() instanceof SpecialGoodsListActivity);
        app.back();
        app.swipeTo("工厂");
        app.tap("工厂");
        assertTrue(app.top() instanceof FactoryActivity);
        // The factory list shows the seeded factory shop.
        assertNotNull(app.find("织里童装"));
        app.back();
        app.tap("iv_group_enter");
        assertTrue(app.top() instanceof GroupGoodsListActivity);
    }
}
