/*
 * Takes a seller from the shop's goods management into a new goods form, through its stock screen,
 * and into the attribute library. There it adds and deletes library attributes. An add is checked
 * by the toast and by the attributes table in the backend. A delete is checked by the stored row
 * being gone and by shown() no longer finding its title in the top window. Each test starts with
 * openLibraryAsSeller(), which also creates the driver that stop() ends.
 */
package bom.brirator.pzhiboplay.activity.sku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bom.brirator.pzhiboplay.view.sku.ElementView;

import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seller's attribute library (SKU_MY_Manager_Activity), opened from the stock screen of the goods form. */
@RunWith(RobolectricTestRunner.class)
public class SkuLibraryTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** The seller's attribute library, reached from a new goods' SKU row. */
    private void openLibraryAsSeller() {
        app = AppDriver.launch();
        app.logIn("13800138001");
        app.swipeTo("wddp");
        app.tap("wddp");
        app.swipeTo("商品管理");
        app.tap("商品管理");
        app.tap("tv_add_goods");
        app.swipeTo("tv_sold_status");
        app.tap("tv_sold_status");
        app.swipeTo("rl_contain");
        // The first test asserts that this tap lands on SKU_MY_Manager_Activity.
        app.tap("rl_contain");
    }

    @Test
    public void sellerAddsAnAttributeToTheLibraryAndDeletesOne() {
        openLibraryAsSeller();
        assertTrue(app.top() instanceof SKU_MY_Manager_Activity);
        assertTrue(app.find("面料") != null);
        app.tap("添加规格");
        // An element is typed before the title so that confirming with a blank title is refused
        // first.
        app.type("et_element", "春款");
        app.tap("tv_confirm");
        assertEquals("请输入标题", app.lastToast());
        app.type("et_title", "季节");
        app.tap("tv_confirm");
        assertEquals("添加成功", app.lastToast());
        JsonObject added = app.backend.store().find("attributes", "title", "季节");
        assertEquals(1, added.get("uid").getAsInt());
        // The element list is stored as a JSON array, so its string form keeps the quotes: ["春款"].
        assertEquals("[\"春款\"]", added.get("list").toString());
        assertTrue(app.find("季节") != null);

        View row = app.find("面料");
        // Climbs from the text to its ElementView, whose tv_delete button belongs to that
        // attribute alone.
        while (!(row instanceof ElementView)) {
            row = (View) row.getParent();
        }
        // The id is looked up by name at run time rather than through R.
        row.findViewById(app.app.getResources().getIdentifier("tv_delete", "id", app.app.getPackageName())).performClick();
        app.settle();
        app.tap("确定");
        // The stored row with id 3 must be gone once the delete is confirmed.
        assertNull(app.backend.store().byId("attributes", 3));
        // The search starts at the top window's decor view rather than going through app.find.
        assertFalse(shown(app.top().getWindow().getDecorView(), "面料"));
    }

    @Test
    public void theBlankElementLeftWhenTheTitleIsMissingIsSavedOnceFilledIn() {
        openLibraryAsSeller();
        app.tap("添加规格");
        // With both fields blank the title toast still comes, and the dialog stays open for the
        // typing that follows.
        app.tap("tv_confirm");
        assertEquals("请输入标题", app.lastToast());
        app.type("et_element", "春款");
        app.type("et_title", "季节");
        app.tap("tv_confirm");
        assertEquals("添加成功", app.lastToast());
        // The element typed after the refusal is kept as the single entry of list.
        assertEquals("[\"春款\"]", app.backend.store().find("attributes", "title", "季节").get("list").toString());
    }

    /** Whether the screen shows the text; the screens below keep their own rows. */
    private static boolean shown(View view, String text) {
        // contentEquals takes any CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Depth-first: the loop runs only for a ViewGroup and returns at the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shown(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
