/*
 * Enters live rooms as a logged-in buyer through the live tab and checks what a room does: the
 * player's stream, chat through the chat SDK, following, the buy dialog, paying for a paid room
 * and screen recording. Each test launches a fresh AppDriver, which @After stops. Assertions read
 * the app's views, the stub backend's store, the chat SDK's local conversation and the recorder's
 * state. Rooms are reached through LiveListTest.tapInRow, which taps the cover inside the row that
 * shows a title.
 */
package bom.hzxmkuar.pzhiboplay.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import com.brirator.pzhiboplay.AppDriver;
import com.common.utils.newutils.FileUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.pili.pldroid.player.widget.PLVideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import bom.brirator.pzhiboplay.dialog.CardBuyDialog;
import bom.brirator.pzhiboplay.util.ScreenRecordUtils;
import bom.hzxmkuar.pzhiboplay.fragment.live.LiveListTest;

/** The live room: its stream, chat, follow, buying from the room and recording the screen. */
@RunWith(RobolectricTestRunner.class)
public class ImmerseLiveActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Shared entry to the free room; it assigns app, so a test that calls it does not launch
     * again.
     */
    private void enterTheFreeRoom() {
        app = AppDriver.launch();
        app.logIn("13900139002");
        app.tap("直播");
        LiveListTest.tapInRow(app, "夏季连衣裙上新", "live_src");
        assertTrue(app.top() instanceof ImmerseLiveActivity);
    }

    /** The address the player stand-in of the room on screen plays. */
    private String playing() throws ReflectiveOperationException {
        PLVideoView view = (PLVideoView) app.find("plv_live");
        // videoPath is declared on the player view's superclass, so getDeclaredField has to look
        // there; the view's own class does not declare it.
        Field path = view.getClass().getSuperclass().getDeclaredField("videoPath");
        path.setAccessible(true);
        // Joining the playing flag and the path lets one assertEquals check both: "true", a space,
        // then the stream address.
        return view.isPlaying() + " " + path.get(view);
    }

    @Test
    public void theRoomPlaysItsStreamChatsFollowsAndSellsItsGoods() throws Exception {
        enterTheFreeRoom();
        assertEquals("true rtmp://127.0.0.1/live/LR0001", playing());
        assertNotNull(app.find("买家小李：进入了房间"));

        app.tap("iv_anchor_chat");
        app.type("et_input_content", "这件有M码吗");
        app.tap("btn_send_content");
        assertNotNull(app.find("买家小李：这件有M码吗"));
        // The last message in the room1 conversation is the one just sent, so its text body must
        // equal the typed line.
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("room1").getAllMessages();
        assertEquals("这件有M码吗", ((EMTextMessageBody) sent.get(sent.size() - 1).getBody()).getMessage());

        app.tap("tv_focus");
        assertNotNull(app.find("已关注"));
        assertEquals(1, app.backend.store().where("focus", "uid", "2").size());

        app.tap("iv_buy");
        assertNotNull(app.find("法式碎花连衣裙"));
        LiveListTest.tapInRow(app, "法式碎花连衣裙", "tv_buyCar");
        // The buy dialog is a child fragment of the room's first fragment and is found by its tag.
        // Its fid argument carries the id of the goods in the tapped row.
        CardBuyDialog dialog = (CardBuyDialog) ((android.support.v4.app.FragmentActivity) app.top())
                .getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag("sexDialog");
        assertNotNull(dialog);
        assertEquals("1", dialog.getArguments().getString("fid"));
    }

    @Test
    public void aPaidRoomIsPaidFromTheBalanceAndThenOpens() {
        app = AppDriver.launch();
        app.logIn("13900139002");
        app.tap("直播");
        app.tap("付费直播");
        LiveListTest.tapInRow(app, "皮具工厂直供", "live_src");
        app.tap("去支付");
        app.tap("ima_ye");
        app.tap("tijiao");
        assertNotNull(app.find("支付成功"));
        assertEquals("290.10", app.backend.store().byId("users", 2).get("account").getAsString());
        app.tap("确定");

        // Back on the paid list, a pull down reloads it.
        android.view.View list = app.find("皮具工厂直供");
        // Climbs from the row's text view to the nearest SmartRefreshLayout ancestor. The loop
        // assumes such an ancestor exists.
        while (!(list instanceof SmartRefreshLayout)) {
            list = (android.view.View) list.getParent();
        }
        ((SmartRefreshLayout) list).autoRefresh();
        app.settle();
        // Now that the room is paid, tapping it opens the room instead of the pay prompt.
        LiveListTest.tapInRow(app, "皮具工厂直供", "live_src");
        assertTrue(app.top() instanceof ImmerseLiveActivity);
    }

    @Test
    public void recordingTheScreenStartsOnlyOnceThePersonAllowsItAndEndsInAStampedClip() {
        enterTheFreeRoom();
        Activity room = app.top();
        // The person refuses the system's capture prompt: its start is taken before the phone answers "allow".
        app.find("iv_recode").performClick();
        // Consumes the recorded start of the capture prompt so it is not left pending.
        shadowOf(app.app).getNextStartedActivity();
        // Robolectric matches a result to its request by an equal intent, so the capture intent is
        // rebuilt from the same service.
        Intent asked = ((MediaProjectionManager) room.getSystemService(Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent();
        shadowOf(room).receiveResult(asked, Activity.RESULT_CANCELED, null);
        app.settle();
        assertEquals("录屏申请启动失败！", app.lastToast());
        assertTrue(!ScreenRecordUtils.isRecording());

        // This time the prompt is not intercepted, and recording is on after the tap.
        app.tap("iv_recode");
        assertTrue(ScreenRecordUtils.isRecording());

        app.tap("bt_stop_record");
        assertEquals("编辑成功", app.lastToast());
        assertTrue(!ScreenRecordUtils.isRecording());
        // The record folder lives in the disk cache dir; after stopping, it must hold exactly one
        // file.
        File[] clips = new File(FileUtils.getDiskCacheDir(room), "record").listFiles();
        assertEquals("the stamped clip replaces the raw recording", 1, clips.length);
    }
}
