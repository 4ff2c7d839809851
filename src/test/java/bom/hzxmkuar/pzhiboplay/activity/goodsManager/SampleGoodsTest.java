package bom.hzxmkuar.pzhiboplay.activity.goodsManager;

import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.Activity.productionManager.AddSPActivity;
import com.brirator.pzhiboplay.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seller's sample goods: the on-sale tab lists them, and add opens the sample goods form. */
@RunWith(RobolectricTestRunner.class)
public class SampleGoodsTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void sellerSeesSampleGoodsOnSaleAndOpensTheSampleForm() {
        // A factory (shop_type 2) has the sample clothes entry.
        app = AppDriver.launch(b -> b.store().byId("shops", 1).addProperty("shop_type", 2));
        app.logIn("13800138001");
        app.tap("wddp");
        app.tap("ll_sample_clothes");
        assertTrue(app.top() instanceof SampleCoatGoodsManagerActivity);
        assertTrue(app.find("样衣 真丝衬衫") != null);
        app.tap("add_shop");
        assertTrue(app.top() instanceof AddSPActivity);
        assertTrue(app.find("et_special_price") != null);
    }
}
