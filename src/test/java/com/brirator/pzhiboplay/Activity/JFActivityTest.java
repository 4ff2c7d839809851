/*
 * Checks the points screen for user 2: the seeded balance and records, then a first daily sign-in
 * that adds 5 points, one sign-in record and one points record. A second sign-in on the same day
 * changes nothing. Values are read from views by id name, or from the record row holding a given
 * title.
 */
package com.brirator.pzhiboplay.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.R;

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
    public void signingInAddsTheDaysPointsAndRecordOnceADay() {
        app = AppDriver.launch();
        app.logIn("13900139002");
        app.tap("jifen");
        assertTrue(app.top() instanceof JFActivity);
        assertNotNull(app.find("积分明细"));
        assertNotNull(app.find("兑换明细"));
        // Seeded records of +50 and -10 give the balance of 40.
        assertEquals("40", AppDriverText.of(app, "text"));
        assertEquals("+50", scoreInRow("注册赠送"));
        assertEquals("-10", scoreInRow("兑换优惠券"));
        assertNull(app.find("每日签到"));

        // Signing in raises 40 to 45, writes one signs row and adds a third points row.
        app.tap("button");
        assertEquals("签到成功", app.lastToast());
        assertEquals("45", AppDriverText.of(app, "text"));
        assertEquals(1, app.backend.store().where("signs", "uid", "2").size());
        assertEquals(45, app.backend.store().byId("users", 2).get("score").getAsLong());
        // Switching tabs and back reloads the points records with the new one.
        app.tap("兑换明细");
        app.tap("积分明细");
        assertEquals("+5", scoreInRow("每日签到"));
        assertEquals(3, app.backend.store().where("points", "uid", "2").size());

        // A second tap on the same day is refused, and the balance and signs count stay.
        app.tap("button");
        assertEquals("今天已经签到过了", app.lastToast());
        assertEquals("45", AppDriverText.of(app, "text"));
        assertEquals(1, app.backend.store().where("signs", "uid", "2").size());
    }

    /** The score shown in the record row with this title. */
    private String scoreInRow(String title) {
        // The title's grandparent is taken as the record row that also holds tv_score.
        View row = (View) app.find(title).getParent().getParent();
        return ((android.widget.TextView) row.findViewById(R.id.tv_score)).getText().toString();
    }

    static final class AppDriverText {
        /**
         * Text of the TextView whose id name is given; the cast fails if the view is not a
         * TextView.
         */
        static String of(AppDriver app, String idName) {
            return ((android.widget.TextView) app.find(idName)).getText().toString();
        }
    }
}
