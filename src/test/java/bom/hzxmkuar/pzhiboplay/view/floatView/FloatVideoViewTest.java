/*
 * Follows a feed video's buy dialog to the cart shortcut. The app lands on MainActivity's cart tab
 * with the video floating above it. The floating player's private path is read by reflection and
 * must be goods 1's video URL, with playback running. Tapping the player goes back to the video's
 * feed page.
 */
package bom.hzxmkuar.pzhiboplay.view.floatView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.Activity.Video.Immerse_Activity;
import com.brirator.pzhiboplay.AppDriver;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The short video floats over the cart tab; a tap on it opens the goods. */
@RunWith(RobolectricTestRunner.class)
public class FloatVideoViewTest {

    private AppDriver app;

    @Test
    public void theFeedsCartShortcutFloatsItsVideoOverTheCartAndATapOpensTheGoods() throws Exception {
        app = AppDriver.launch();
        app.logIn("13900139002");
        app.tap("首页");
        app.swipeTo("rl_more_short_video");
        // Opens the feed, then the video, then its buy dialog, in that order.
        for (String step : new String[]{"rl_more_short_video", "法式碎花连衣裙", "tv_car"}) {
            app.tap(step);
        }
        // The cart icon in the buy dialog leads to MainActivity's cart tab.
        app.tap("iv_car");
        assertTrue(app.top() instanceof MainActivity);
        assertNotNull(app.find("购物车"));

        PLVideoTextureView player = (PLVideoTextureView) app.find("play_video");
        // videoPath is a private field of the player's superclass, so reflection is the only way
        // to see which video floats.
        Field path = PLVideoTextureView.class.getSuperclass().getDeclaredField("videoPath");
        path.setAccessible(true);
        assertEquals(app.backend.store().byId("goods", 1).get("video_url").getAsString(), path.get(player));
        assertTrue(player.isPlaying());

        // Tapping the floating player reopens the video's feed page.
        app.tap("play_video");
        assertTrue(app.top() instanceof Immerse_Activity);
        assertNotNull(app.find("法式碎花连衣裙"));
    }

    @After
    public void stop() {
        app.stop();
    }
}
