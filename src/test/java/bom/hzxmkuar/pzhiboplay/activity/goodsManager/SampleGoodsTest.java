/*
 * Drives a factory seller from the shop tab into the sample goods manager and puts a taken-down
 * sample back on sale. It then checks the backend record and the tabs, and opens the add-goods
 * form. AppDriver runs the app against a stub backend: the launch hook edits its store before
 * start, and the test reads it afterwards.
 */
package bom.hzxmkuar.pzhiboplay.activity.goodsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brirator.pzhiboplay.Activity.productionManager.AddSPActivity;
import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The seller's sample goods: the status tabs (numbered as the app sends them), putting one up, the sample form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SampleGoodsTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void sellerPutsATakenDownSampleUpAndOpensTheSampleForm() {
        // A factory (shop 2, shop_type 2) has the sample clothes entry; its sample (goods 5) is taken down.
        app = AppDriver.launch(b -> {
            // The string status "0" with sample_status 2 puts goods 5 under the taken-down tab, so
            // the default tab must not list it.
            b.store().byId("goods", 5).addProperty("status", "0");
            b.store().byId("goods", 5).addProperty("sample_status", 2);
        });
        app.logIn("13300133003");
        app.tap("wddp");
        app.tap("ll_sample_clothes");
        assertTrue(app.top() instanceof SampleCoatGoodsManagerActivity);
        assertTrue(app.find("样衣 真丝衬衫") == null);
        app.tap("已下架");
        // The title's text view sits two levels under its list row, so the button is searched from
        // the grandparent. Its id is looked up by name at run time.
        View row = (View) app.find("样衣 真丝衬衫").getParent().getParent();
        row.findViewById(app.app.getResources().getIdentifier("tv_upOrDown", "id", app.app.getPackageName())).performClick();
        // Settle lets the confirm dialog appear before it is tapped.
        app.settle();
        app.tap("确定");
        JsonObject sample = app.backend.store().byId("goods", 5);
        assertEquals(1, sample.get("sample_status").getAsInt());
        assertEquals("1", sample.get("status").getAsString());
        app.tap("出售中");
        assertTrue(app.find("样衣 真丝衬衫") != null);
        // After the put-up, sample_status 1 and status "1" move the sample to the on-sale tab.
        app.tap("add_shop");
        assertTrue(app.top() instanceof AddSPActivity);
        assertTrue(app.find("et_special_price") != null);
    }
}
