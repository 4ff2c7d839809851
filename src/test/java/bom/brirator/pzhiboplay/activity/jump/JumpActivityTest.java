/*
 * Tests how outside links enter the app. The first test checks that the manifest resolves a
 * browsable pgc link to JumpActivity. It then runs that activity and replays whatever screens it
 * started. Another test checks that a foreign scheme starts nothing. The last calls
 * JumpUtils.parseIntent directly and checks each route's target class and the extras its screen
 * reads, with log-in guarding personal routes.
 */
package bom.brirator.pzhiboplay.activity.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;
import bom.brirator.pzhiboplay.activity.ShopDetailDetailActivity;
import bom.brirator.pzhiboplay.activity.group.GroupDetailActivity;
import bom.brirator.pzhiboplay.activity.order.OrderDetailActivity;
import bom.brirator.pzhiboplay.activity.person.wallet.WalletActivity;
import bom.hzxmkuar.pzhiboplay.activity.jump.JumpUtils;
import bom.hzxmkuar.pzhiboplay.activity.message.MsgDetailActivity;

import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.common.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** App links from outside: the manifest's pgc filter, JumpActivity, and the routes of JumpUtils. */
@RunWith(RobolectricTestRunner.class)
public class JumpActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Builds the same browsable VIEW intent a browser would send, limited to this package. setup
     * runs JumpActivity through create, start and resume.
     */
    private JumpActivity open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.app.getPackageName());
        return Robolectric.buildActivity(JumpActivity.class, view).setup().get();
    }

    /**
     * The screens the link started, bottom first (the host hands out the latest start first), each
     * opened in turn.
     */
    private List<String> openStarted() {
        // Drains every intent the application recorded as started. Inserting at index 0 reverses
        // the host's latest-first order, so the list runs bottom screen first.
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app.app).getNextStartedActivity()) != null; ) {
            started.add(0, i);
        }
        List<String> names = new ArrayList<>();
        for (Intent i : started) {
            names.add(i.getComponent().getClassName());
            // Starting each intent in turn, with a settle after each, leaves the last one on top
            // as the back stack would be.
            app.app.startActivity(i);
            app.settle();
        }
        return names;
    }

    @Test
    public void goodsLinkOpensTheGoodsUnderMainAndCloses() {
        app = AppDriver.launch();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("pgc://goods-detail?id=1"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.app.getPackageName());
        // Resolving the intent through the package manager checks the manifest's intent filter,
        // not the activity code.
        ResolveInfo handler = app.app.getPackageManager().resolveActivity(view, 0);
        assertEquals(JumpActivity.class.getName(), handler.activityInfo.name);

        JumpActivity jump = open("pgc://goods-detail?id=1");
        // JumpActivity finishes itself as soon as it has dispatched the link.
        assertTrue(jump.isFinishing());
        // MainActivity is started under the goods screen, so going back from the goods lands in
        // the app.
        assertEquals(Arrays.asList(MainActivity.class.getName(), GoodsDetailActivity.class.getName()), openStarted());
        assertTrue(app.top() instanceof GoodsDetailActivity);
        assertNotNull(app.find("法式碎花连衣裙"));
        app.back();
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void linkOfAnotherSchemeOpensNothing() {
        app = AppDriver.launch();
        // A market link is not a pgc route, so the activity finishes without starting anything.
        JumpActivity jump = open("market://details?id=com.brirator.pzhiboplay");
        assertTrue(jump.isFinishing());
        assertNull(shadowOf(app.app).peekNextStartedActivity());
    }

    @Test
    public void eachRouteCarriesTheExtrasItsScreenReads() {
        app = AppDriver.launch();
        // Both the camelCase goodsDetail and the hyphenated goods-detail routes give the same id
        // extra as a long.
        Intent goods = JumpUtils.parseIntent(app.app, "pgc://goodsDetail?id=7", null);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(7L, goods.getExtras().getLong("id", 0));
        assertEquals(7L, JumpUtils.parseIntent(app.app, "pgc://goods-detail?id=7", null).getExtras().getLong("id", 0));

        Intent group = JumpUtils.parseIntent(app.app, "pgc://group-goods-detail?id=2&type_person=1", null);
        assertEquals(GroupDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(2L, group.getLongExtra("groupID", 0));
        // type_person=1 becomes isSold=true for the group screen.
        assertTrue(group.getBooleanExtra("isSold", false));

        Intent shop = JumpUtils.parseIntent(app.app, "pgc://shopDetail?id=3&type=1", null);
        assertEquals(ShopDetailDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(3L, shop.getLongExtra("id", 0));
        assertEquals(1, shop.getIntExtra("type", 0));

        Intent msg = JumpUtils.parseIntent(app.app, "pgc://msg?id=5", null);
        assertEquals(MsgDetailActivity.class.getName(), msg.getComponent().getClassName());
        assertEquals(5L, msg.getLongExtra("id", 0));

        // Routes to a person's own pages ask for a log-in first.
        assertEquals(LoginActivity.class.getName(), JumpUtils.parseIntent(app.app,
                "pgc://order-detail?order_id=4&type_person=2", null).getComponent().getClassName());
        // After log-in the same order link reaches the order screen; order_id becomes the orderId
        // extra.
        app.logIn("13900139002");
        Intent order = JumpUtils.parseIntent(app.app, "pgc://order-detail?order_id=4&type_person=2", null);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(4L, order.getLongExtra("orderId", 0));
        // The default of 1 would mask a missing extra, so seeing 2 proves type_person was passed
        // through.
        assertEquals(2, order.getIntExtra("type_person", 1));
        Intent wallet = JumpUtils.parseIntent(app.app, "pgc://wallet?type_person=2", null);
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
        // The wallet route maps type_person=2 to a type extra of 1.
        assertEquals(1, wallet.getIntExtra("type", 0));
    }
}
