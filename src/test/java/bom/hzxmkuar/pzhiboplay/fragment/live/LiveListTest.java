/*
 * Covers how list rows route on the live tab's four pages and on the home page's more-live list.
 * tapInRow finds a row by its text and clicks a view inside it by id name, as a finger would. The
 * first test logs in and checks that each page opens its own screen: the on-air room, the pay
 * dialog then the pay screen, the preview page and the replay. The second test stays logged out,
 * marks one room before launch and expects a row tap to lead to login.
 */
package bom.hzxmkuar.pzhiboplay.fragment.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.brirator.pzhiboplay.Activity.Live_ClassifyActivity;
import com.brirator.pzhiboplay.Activity.ZBDetilActivity;
import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.brirator.pzhiboplay.fragment.activity.TopayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bom.hzxmkuar.pzhiboplay.activity.live.ImmerseLiveActivity;
import bom.hzxmkuar.pzhiboplay.activity.live.LiveBackActivity;

/** The live tab's four pages and the home page's "more live", each row routed as the code routes it. */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** Taps the view with this id inside the list row that shows the text (as a finger on that row does). */
    public static void tapInRow(AppDriver app, String text, String id) {
        View row = app.find(text);
        assertNotNull("no row shows " + text, row);
        // Climbs parents until the parent's class simple name contains RecyclerView, so row ends
        // as the list's item view; with no such ancestor it stops at the top view.
        while (row.getParent() instanceof View && !row.getParent().getClass().getSimpleName().contains("RecyclerView")) {
            row = (View) row.getParent();
        }
        // Turns the id name into a resource id at run time, then clicks that view inside the row
        // only, so a view with the same id in another row is never hit.
        row.findViewById(app.app.getResources().getIdentifier(id, "id", app.app.getPackageName())).performClick();
        app.settle();
    }

    @Test
    public void liveTabRowsOpenTheRoomThePayDialogThePreviewAndTheReplay() {
        app = AppDriver.launch();
        app.logIn("13900139002");
        app.tap("直播");
        tapInRow(app, "夏季连衣裙上新", "live_src");
        assertTrue(app.top() instanceof ImmerseLiveActivity);
        // Finish plus settle returns to the live tab without a back press.
        app.top().finish();
        app.settle();

        app.tap("付费直播");
        tapInRow(app, "皮具工厂直供", "live_src");
        // The paid room asks for payment in a dialog before it opens.
        assertNotNull(app.find("您需要支付9.90元"));
        app.tap("去支付");
        assertTrue(app.top() instanceof TopayActivity);
        // The pay screen is expected to get 3 as its name extra.
        assertEquals("3", app.top().getIntent().getStringExtra("name"));
        app.back();

        app.tap("直播预告");
        tapInRow(app, "童装清仓专场", "live_src");
        assertTrue(app.top() instanceof ZBDetilActivity);
        // The preview page is expected to get the room id 2 as its id extra.
        assertEquals("2", app.top().getIntent().getStringExtra("id"));
        app.back();

        app.tap("直播回放");
        tapInRow(app, "春装上新回放", "live_src");
        assertTrue(app.top() instanceof LiveBackActivity);
    }

    @Test
    public void homeMoreLiveListsTheRoomsAndARowAsksForLogInWhenLoggedOut() {
        // Room 3 gets status 3 before launch, and the check on the paid page expects it then to be
        // left off the list.
        app = AppDriver.launch(backend -> backend.store().byId("live_rooms", 3).addProperty("status", 3));
        app.tap("rl_more_live");
        assertTrue(app.top() instanceof Live_ClassifyActivity);
        assertNotNull(app.find("夏季连衣裙上新"));
        app.tap("付费直播");
        assertTrue("an ended paid room is not on air", app.find("皮具工厂直供") == null);
        tapInRow(app, "夏季连衣裙上新", "live_src");
        // Logged out, tapping a room opens login rather than the room.
        assertTrue(app.top() instanceof LoginActivity);
    }
}
