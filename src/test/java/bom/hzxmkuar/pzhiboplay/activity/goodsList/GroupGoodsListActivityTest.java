/*
 * Checks that the home group entry opens the group-buy list, shows goods and formed groups, and
 * opens a goods in GoodsGroupDetailActivity. A second test passes a pgc link straight to
 * JumpUtils.parseIntent and inspects the returned intent without starting it.
 */
package bom.hzxmkuar.pzhiboplay.activity.goodsList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brirator.pzhiboplay.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bom.brirator.pzhiboplay.activity.GoodsGroupDetailActivity;
import bom.brirator.pzhiboplay.activity.group.GroupDetailActivity;
import bom.hzxmkuar.pzhiboplay.activity.jump.JumpUtils;

/** Group-buy goods from the home group entry: formed groups in the marquee, a goods opens its group detail. */
@RunWith(RobolectricTestRunner.class)
public class GroupGoodsListActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void groupListShowsFormedGroupsAndOpensAGroupGoods() {
        app = AppDriver.launch();
        app.tap("iv_group_enter");
        assertTrue(app.top() instanceof GroupGoodsListActivity);
        assertNotNull(app.find("儿童运动套装"));
        assertNotNull(app.find("拼团成功"));
        app.tap("tv_go_group");
        assertTrue(app.top() instanceof GoodsGroupDetailActivity);
        assertNotNull(app.find("儿童运动套装"));
    }

    @Test
    public void groupLinkForTheSellerOpensTheSellersView() {
        app = AppDriver.launch();
        // With type_person=1 the link resolves to GroupDetailActivity; the third argument is left
        // empty.
        Intent intent = JumpUtils.parseIntent(app.top(), "pgc://group-goods-detail?id=2&type_person=1", "");
        assertEquals(GroupDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The default false makes the check fail if isSold is missing.
        assertTrue(intent.getBooleanExtra("isSold", false));
    }
}
