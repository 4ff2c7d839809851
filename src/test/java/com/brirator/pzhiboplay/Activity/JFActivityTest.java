package com.brirator.pzhiboplay.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brirator.pzhiboplay.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Points and the daily sign-in, from the mine tab's points entry. */
@RunWith(RobolectricTestRunner.class)
public class JFActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void signingInAddsTheDaysPointsOnceADay() {
        app = AppDriver.launch();
        app.logIn("13900139002");
        app.tap("jifen");
        assertTrue(app.top() instanceof JFActivity);
        assertNotNull(app.find("积分明细"));
        assertNotNull(app.find("兑换明细"));
        assertEquals("40", AppDriverText.of(app, "text"));

        app.tap("button");
        assertEquals("签到成功", app.lastToast());
        assertEquals("45", AppDriverText.of(app, "text"));
        assertEquals(1, app.backend.store().where("signs", "uid", "2").size());
        assertEquals(45, app.backend.store().byId("users", 2).get("score").getAsLong());

        app.tap("button");
        assertEquals("今天已经签到过了", app.lastToast());
        assertEquals("45", AppDriverText.of(app, "text"));
        assertEquals(1, app.backend.store().where("signs", "uid", "2").size());
    }

    static final class AppDriverText {
        static String of(AppDriver app, String idName) {
            return ((android.widget.TextView) app.find(idName)).getText().toString();
        }
    }
}
