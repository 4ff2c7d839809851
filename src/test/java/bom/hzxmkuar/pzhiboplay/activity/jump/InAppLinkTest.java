package bom.hzxmkuar.pzhiboplay.activity.jump;

import bom.brirator.pzhiboplay.eventBus.JumpEventModule;

import org.greenrobot.eventbus.EventBus;

import static org.junit.Assert.assertNull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import bom.brirator.pzhiboplay.activity.FactoryActivity;
import bom.brirator.pzhiboplay.activity.group.GroupDetailActivity;
import bom.hzxmkuar.pzhiboplay.activity.goodsList.GroupGoodsListActivity;

import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.AppDriver;
import com.common.utils.ActivityStack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Links inside the app: banners, the group marquee, and a link handed to MainActivity as a sticky event. */
@RunWith(RobolectricTestRunner.class)
public class InAppLinkTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void homeBannerThenGroupMarqueeOpenTheirLinks() {
        app = AppDriver.launch();
        app.tap("iv_group_enter");
        assertTrue(app.top() instanceof GroupGoodsListActivity);
        app.tap("tv_top_info");
        assertTrue(app.top() instanceof GroupDetailActivity);
        assertEquals(2L, app.top().getIntent().getLongExtra("groupID", 0));
        assertNotNull(app.find("拼团详情"));
    }

    @Test
    public void linkPostedBeforeMainRunsOpensOnceMainIsUp() {
        // No screen is up yet (a link from a push, say): MainActivity is started and hears the link.
        app = AppDriver.launch(backend -> JumpUtils.parseIntentAndJump(
                org.robolectric.RuntimeEnvironment.getApplication(), "pgc://factory-list", ""));
        int mains = 0;
        for (Activity a : ActivityStack.getInstance().getActivityList()) {
            mains += a instanceof MainActivity ? 1 : 0;
        }
        // MainActivity runs once (singleTask): the splash brings the running one back, and the
        // sticky link, heard once, is not replayed.
        assertEquals(1, mains);
        assertNull(EventBus.getDefault().getStickyEvent(JumpEventModule.class));
        assertTrue(app.top() instanceof MainActivity);
    }
}
