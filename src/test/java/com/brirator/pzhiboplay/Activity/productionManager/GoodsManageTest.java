/*
 * Checks the seller's on-sale list, the off-sale tab with delete and putting several up at once,
 * and editing an item. Tests shape the backend through launch's prepare hook before the app
 * starts. The tall screen qualifier lets more rows lie inside the visible area that tap needs.
 */
package com.brirator.pzhiboplay.Activity.productionManager;

import static com.brirator.pzhiboplay.Activity.productionManager.GoodsFormTest.collect;
import static com.brirator.pzhiboplay.Activity.productionManager.GoodsFormTest.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.fragment.Putaway2_Fragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;

/** The seller's goods manager: the on-sale and off-sale lists and editing a goods item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class GoodsManageTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Expects app to be launched already. Unlike the form test, no swipeTo is used before the
     * taps.
     */
    private void openGoodsManager() {
        app.logIn("13800138001");
        app.tap("wddp");
        app.tap("商品管理");
        assertTrue(app.top() instanceof Goods_Manage_Activity);
    }

    @Test
    public void sellerTakesAGoodsItemDownFromTheOnSaleList() {
        app = AppDriver.launch();
        openGoodsManager();
        // The title of the first shown on-sale row.
        String title = ((TextView) app.find("putaway_title")).getText().toString();
        app.tap("sold_out");
        app.tap("确定");
        JsonObject goods = null;
        // endsWith matches since the row text may carry more than the stored title. When several
        // records match, the last one wins.
        for (JsonObject g : app.backend.store().where("goods", "shop_id", "1")) {
            if (title.endsWith(g.get("title").getAsString())) {
                goods = g;
            }
        }
        assertEquals("0", goods.get("status").getAsString());
        // The taken-down title is no longer found among shown views.
        assertTrue(app.find(title) == null);
    }

    /** The views of the off-sale tab's page with this id, in list order. */
    private List<View> offSale(String name) {
        View page = null;
        // The page view comes from the off-sale fragment. collect only adds shown views, so
        // results exist only while that tab is showing.
        for (Fragment f : ((Goods_Manage_Activity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof Putaway2_Fragment) {
                page = f.getView();
            }
        }
        List<View> out = new ArrayList<>();
        collect(page, id(app, name), out);
        return out;
    }

    private void click(View view) {
        // performClick runs the listener directly, so views below the visible area are clickable
        // too.
        view.performClick();
        app.settle();
    }

    @Test
    public void sellerDeletesAnOffSaleGoodsItemAndPutsSeveralUpAtOnce() {
        app = AppDriver.launch(b -> {
            // Goods 1 and 2 are set off sale, and a deep copy of goods 2 under a new title makes a
            // third off-sale item; the copy keeps the title change off goods 2.
            b.store().byId("goods", 1).addProperty("status", "0");
            b.store().byId("goods", 2).addProperty("status", "0");
            JsonObject old = b.store().byId("goods", 2).deepCopy();
            old.addProperty("title", "旧款T恤");
            b.store().insert("goods", old);
        });
        openGoodsManager();
        app.tap("已下架");
        assertEquals(3, offSale("putaway_title").size());
        // The inserted copy is expected as the first row.
        assertTrue(((TextView) offSale("putaway_title").get(0)).getText().toString().endsWith("旧款T恤"));
        click(offSale("put_delete").get(0));
        app.tap("确定");
        assertEquals("删除成功", app.lastToast());
        // Deleting removes the record itself, unlike addresses, which keep theirs with a status.
        assertNull(app.backend.store().find("goods", "title", "旧款T恤"));
        assertEquals(2, offSale("putaway_title").size());
        // all_manage turns on check mode, each shown checkbox is ticked, then all_shelves puts the
        // ticked items up.
        click(offSale("all_manage").get(0));
        for (View box : offSale("putaway_checkbox")) {
            click(box);
        }
        click(offSale("all_shelves").get(0));
        app.tap("确定");
        assertEquals("已上架", app.lastToast());
        assertEquals("1", app.backend.store().byId("goods", 1).get("status").getAsString());
        assertEquals("1", app.backend.store().byId("goods", 2).get("status").getAsString());
        // Both items leave the off-sale page once they are on sale.
        assertEquals(0, offSale("putaway_title").size());
    }

    /** Goods 2 as the form left it: uploaded photo, detail photo, video and cover, and services. */
    static void uploadedGoods(StubBackend b) {
        // Four picture records are inserted, and pids keeps their ids in the order of names:
        // photo, detail, video, cover.
        String[] names = {"front.png", "detail.png", "clip.mp4", "cover.png"};
        long[] pids = new long[names.length];
        for (int i = 0; i < names.length; i++) {
            JsonObject picture = new JsonObject();
            picture.addProperty("url", "http://127.0.0.1:18080/media/" + names[i]);
            pids[i] = b.store().insert("pictures", picture).get("id").getAsLong();
        }
        JsonObject g = b.store().byId("goods", 2);
        // The photo pids are stored as strings and the video pids as numbers.
        g.addProperty("goods_imgs_pid", String.valueOf(pids[0]));
        g.addProperty("goods_imgs", "http://127.0.0.1:18080/media/front.png");
        g.addProperty("desc_imgs_pid", String.valueOf(pids[1]));
        g.addProperty("desc_imgs", "http://127.0.0.1:18080/media/detail.png");
        g.addProperty("goods_video_pid", pids[2]);
        g.addProperty("video_url", "http://127.0.0.1:18080/media/clip.mp4");
        g.addProperty("goods_video_img_pid", pids[3]);
        g.addProperty("goods_img", "http://127.0.0.1:18080/media/cover.png");
        g.addProperty("service_description", "1,2,3");
    }

    @Test
    public void sellerEditsAGoodsItemAndTheBackendKeepsTheChange() {
        // The method reference serves as the prepare hook, so goods 2 carries uploaded media
        // before the app starts.
        app = AppDriver.launch(GoodsManageTest::uploadedGoods);
        openGoodsManager();
        // The title's parent is taken as the row, and put_redact is looked up inside it so the
        // edit opens this item.
        View row = (View) app.find("纯棉宽松短袖T恤").getParent();
        click(row.findViewById(id(app, "put_redact")));
        assertTrue(app.top() instanceof AddSPActivity);
        assertEquals("纯棉宽松短袖T恤", ((TextView) app.find("name")).getText().toString());
        // The stored price is shown with two decimals.
        assertEquals("59.00", ((TextView) app.find("phone")).getText().toString());
        app.type("name", "纯棉宽松短袖T恤 夏款");
        app.type("phone", "69");
        app.tap("next");
        assertEquals("编辑成功", app.lastToast());
        JsonObject goods = app.backend.store().byId("goods", 2);
        assertEquals("纯棉宽松短袖T恤 夏款", goods.get("title").getAsString());
        // 69 typed comes back stored as 69.00.
        assertEquals("69.00", goods.get("retail_price").getAsString());
        // The video the form left untouched stays as prepared after the edit.
        assertEquals("http://127.0.0.1:18080/media/clip.mp4", goods.get("video_url").getAsString());
        assertTrue(app.top() instanceof Goods_Manage_Activity);
    }
}
