package bom.hzxmkuar.pzhiboplay.activity.goodsList;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.Activity.Video.Immerse_Activity;
import com.brirator.pzhiboplay.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Daily specials from the home strip's "more": the special goods, a goods opens its feed and detail. */
@RunWith(RobolectricTestRunner.class)
public class SpecialGoodsListActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void dailySpecialsListTheSpecialGoodsAndOpenOne() {
        app = AppDriver.launch();
        app.tap("更多特价");
        assertTrue(app.top() instanceof SpecialGoodsListActivity);
        assertNotNull(app.find("纯棉宽松短袖T恤"));
        assertNotNull(app.find("儿童运动套装"));
        app.tap("纯棉宽松短袖T恤");
        assertTrue(app.top() instanceof Immerse_Activity);
    }
}
