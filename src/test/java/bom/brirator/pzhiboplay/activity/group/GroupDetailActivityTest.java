package bom.brirator.pzhiboplay.activity.group;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A group buy seen from the buyer's group order: members, time left, and inviting friends. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aMemberSeesTheGroupAndInvitesFriends() {
        app = AppDriver.launch(backend -> {
            backend.store().byId("groups", 1).getAsJsonArray("members").add(2);
            backend.store().insert("orders", JsonParser.parseString("{\"uid\":2,\"shop_id\":2,\"shop_uid\":3,"
                    + "\"order_sn\":\"SN5\",\"pay_sn\":\"PS5\",\"status\":2,\"pay_status\":1,\"pay_type\":3,"
                    + "\"goods\":[{\"goods_id\":3,\"title\":\"儿童运动套装\",\"goods_img\":\"\",\"sku\":\"尺码:120\","
                    + "\"num\":1,\"price\":\"69.00\"}],\"total_price\":\"69.00\",\"pay_money\":\"69.00\",\"comments\":\"\","
                    + "\"person\":\"李娜\",\"tel\":\"13900139002\",\"address\":\"杭州\",\"is_group\":1,\"group_id\":1,"
                    + "\"create_time\":1716000000}").getAsJsonObject());
        });
        app.logIn("13900139002");
        app.tap("我的");
        app.tap("fahuo");
        app.tap("ll_bottom");
        assertTrue(app.top() instanceof GroupDetailActivity);
        assertNotNull(app.find("还差1人拼团成功"));
        app.tap("邀请好友拼团");
        assertTrue(app.roots().size() > 1);
    }
}
