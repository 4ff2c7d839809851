/*
 * Exercises group buying from the buyer's side. The first test seeds group 1 with user 2 as a
 * member and a paid group order. It then walks from the mine tab to the group detail and invites
 * friends. The second seeds an invitation message whose pgc link opens the same group. It joins,
 * picks a size, pays from balance, and checks the stored order and the group's member list.
 */
package bom.brirator.pzhiboplay.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.fragment.activity.TopayActivity;
import com.google.gson.JsonObject;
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
            // Adding uid 2 to group 1's members makes the logged-in buyer a member of that group.
            backend.store().byId("groups", 1).getAsJsonArray("members").add(2);
            // A paid group order for uid 2 in status 2, tied to group 1 through is_group and
            // group_id; it is the row tapped below.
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
        // The missing-member count shown depends on group 1's size and its members after the
        // addition above.
        assertNotNull(app.find("还差1人拼团成功"));
        app.tap("邀请好友拼团");
        // More than one window root means the invite share sheet opened above the activity.
        assertTrue(app.roots().size() > 1);
    }

    @Test
    public void aFriendJoinsTheGroupFromAnInvitationAndPays() {
        // An unread member message whose link opens group 1 with type_person=2.
        app = AppDriver.launch(backend -> backend.store().insert("messages", JsonParser.parseString("{\"uid\":2,"
                + "\"type\":1,\"title\":\"好友邀请你参团\",\"msg\":\"儿童运动套装3人团\","
                + "\"url\":\"pgc://group-goods-detail?id=1&type_person=2\",\"status\":0,"
                + "\"create_time\":\"2024-05-21 09:00:00\"}").getAsJsonObject()));
        app.logIn("13900139002");
        app.tap("购物车");
        app.tap("msg");
        app.tap("会员消息");
        app.tap("好友邀请你参团");
        assertTrue(app.top() instanceof GroupDetailActivity);
        app.tap("我要参团");
        app.tap("120");
        app.tap("确定");
        app.tap("tv_pay");
        assertTrue(app.top() instanceof TopayActivity);
        // Submitting creates the group order for uid 2 before payment; it carries the group id and
        // the 69.00 price.
        JsonObject order = app.backend.store().where("orders", "uid", "2").get(0);
        assertEquals(1, order.get("is_group").getAsInt());
        assertEquals(1, order.get("group_id").getAsInt());
        assertEquals("69.00", order.get("pay_money").getAsString());

        app.tap("ima_ye");
        app.tap("tijiao");
        // The order object fetched before paying is read again here, so the check expects where to
        // return the stored object itself rather than a copy.
        assertEquals(2, order.get("status").getAsInt());
        // Paying adds the buyer, uid 2, to group 1's members after the existing member 1.
        assertEquals("[1,2]", app.backend.store().byId("groups", 1).get("members").toString());
    }
}
