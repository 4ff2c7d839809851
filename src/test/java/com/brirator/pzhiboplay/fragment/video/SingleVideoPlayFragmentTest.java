package com.brirator.pzhiboplay.fragment.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;
import bom.hzxmkuar.pzhiboplay.fragment.GoodsDetailFragmentTest;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/** A goods's video plays full screen from its detail page. */
@RunWith(RobolectricTestRunner.class)
public class SingleVideoPlayFragmentTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** What the player stand-in on screen does: playing, full screen, and its address. */
    private String player() throws ReflectiveOperationException {
        JCVideoPlayer view = (JCVideoPlayer) app.find("jc_video");
        StringBuilder out = new StringBuilder();
        for (String name : new String[]{"playing", "fullscreen", "url"}) {
            Field field = JCVideoPlayer.class.getDeclaredField(name);
            field.setAccessible(true);
            out.append(field.get(view)).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void tappingTheGoodsVideoPlaysItFullScreenAndBackReturns() throws Exception {
        app = AppDriver.launch();
        app.logIn("13900139002");
        GoodsDetailFragmentTest.openFromShopPage(app, "法式碎花连衣裙");
        // The banner turns its two pages by itself every 3 s; a stroke left brings the video page round.
        app.swipe("banner", "left");
        app.tap("ima1");
        String video = app.backend.store().byId("goods", 1).get("video_url").getAsString();
        assertEquals("true true " + video, player());

        app.back();
        assertNull(app.find("jc_video"));
        assertTrue(app.top() instanceof GoodsDetailActivity);
    }
}
