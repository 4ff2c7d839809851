/*
 * Reaches the message list from the cart tab's entry as a logged-in buyer and checks opening,
 * marking read and deleting messages, then the unread badge on return. The launch hook adds an
 * unread message with a link, id 6 in the store, so the list holds one that opens a detail screen.
 * Status values read back from the stub store tell read from unread.
 */
package bom.hzxmkuar.pzhiboplay.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** System and member messages from the cart tab's message entry, and its unread badge. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** Taps the view with this id in the list row that shows the text. */
    private void tapInRow(String rowText, int id) {
        View view = app.find(rowText);
        // Climbs from the text view until an ancestor contains the id, so the row must hold that
        // view.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
        app.settle();
    }

    private long status(long id) {
        // Status 0 is unread and 1 is read, as seeded and checked below.
        return app.backend.store().byId("messages", id).get("status").getAsLong();
    }

    @Test
    public void readOpenAndDeleteMessagesThenTheBadgeClears() {
        app = AppDriver.launch(backend -> {
            JsonObject m = new JsonObject();
            m.addProperty("uid", 2);
            m.addProperty("type", 99);
            m.addProperty("title", "积分到账");
            m.addProperty("msg", "签到积分已到账");
            m.addProperty("url", "pgc://msg?id=6");
            m.addProperty("status", 0);
            m.addProperty("create_time", "2024-05-21 09:00:00");
            backend.store().insert("messages", m);
        });
        app.logIn("13900139002");
        app.tap("购物车");
        TextView badge = (TextView) app.find("tv_message_count");
        // Three unread: the inserted message and seeded messages 1 and 2. All three are read or
        // deleted below, so the badge ends hidden.
        assertEquals("3", badge.getText().toString());

        app.tap("msg");
        assertTrue(app.top() instanceof MessageActivity);
        tapInRow("积分到账", R.id.ll_item);
        assertTrue(app.top() instanceof MsgDetailActivity);
        assertEquals(1, status(6));
        app.back();

        tapInRow("欢迎使用", R.id.ll_item);
        assertEquals("已读", app.lastToast());
        assertEquals(1, status(1));

        tapInRow("直播提醒", R.id.tv_delete);
        assertEquals("删除成功", app.lastToast());
        // Deleting removes the record itself rather than marking it.
        assertNull(app.backend.store().byId("messages", 2));
        assertNull(app.find("直播提醒"));

        app.back();
        assertTrue(app.top() instanceof MainActivity);
        assertEquals(View.GONE, app.top().findViewById(R.id.tv_message_count).getVisibility());
    }
}
