/*
 * Opens the service picker from a new goods form and checks that confirm is enabled only once
 * enough services are picked. After confirming, the picker closes and the form's service row reads
 * 已选择.
 */
package bom.brirator.pzhiboplay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brirator.pzhiboplay.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The goods form's service picker: confirm only with at least three services picked. */
@RunWith(RobolectricTestRunner.class)
public class ServerSelectDialogTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void fewerThanThreeServicesCannotBeConfirmedThreeCan() {
        app = AppDriver.launch();
        app.logIn("13800138001");
        app.swipeTo("wddp");
        app.tap("wddp");
        app.swipeTo("商品管理");
        app.tap("商品管理");
        app.tap("tv_add_goods");
        app.swipeTo("tv_goodsType");
        app.tap("tv_goodsType");
        // After this pick confirm is still disabled; one more pick enables it.
        app.tap("正品保障");
        assertFalse(app.find("tv_confirm").isEnabled());
        assertTrue(app.find("七天无理由退货") != null);
        app.tap("运费险");
        assertTrue(app.find("tv_confirm").isEnabled());
        app.tap("tv_confirm");
        // The picker's options are gone from the screen once it is confirmed.
        assertTrue(app.find("七天无理由退货") == null);
        assertEquals("已选择", ((TextView) app.find("tv_service")).getText().toString());
    }
}
