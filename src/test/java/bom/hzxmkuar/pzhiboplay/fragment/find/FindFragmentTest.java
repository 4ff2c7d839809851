/*
 * Drives the discover tab through the app driver and reads the shop lists straight from each pager
 * page's adapter. The filter drawer is opened by tapping sx, and a few drawn frames let its slide
 * finish before its tags are tapped. The drawer narrows the good-shop page by tag and by keyword,
 * with reset clearing each filter between checks. The city picker's wheels are found by walking
 * the dialog's views and turned by reflection. A shop row then opens its detail page.
 */
package bom.hzxmkuar.pzhiboplay.fragment.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import bom.brirator.pzhiboplay.activity.ShopDetailDetailActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import com.common.module.ShopInfoModule;

/** The discover tab: good shops by tag, keyword and city, the factories tab, a shop row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Reads titles from the adapter's data, not from the views on screen, so rows scrolled out of
     * sight count too; every item must be a ShopInfoModule. The tests use page 0 for good shops
     * and page 1 for factories.
     */
    private List<String> shownShops(int page) {
        ViewPager pager = app.top().findViewById(R.id.goodshop_vp);
        // Asks the pager adapter for the fragment at that position and takes its view, so that
        // page must already be created.
        View pageView = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        RecyclerView list = pageView.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseEmptyAdapter) list.getAdapter()).getData()) {
            names.add(((ShopInfoModule) row).getTitle());
        }
        return names;
    }

    /** Draws a few frames, as the screen would, so the drawer's slide runs to its end. */
    private void frames() {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888);
        // Each draw is followed by settle, so queued animation frames get to run between draws.
        for (int i = 0; i < 3; i++) {
            app.top().getWindow().getDecorView().draw(new android.graphics.Canvas(bitmap));
            app.settle();
        }
    }

    /** Turns wheel N of the open picker dialog to a row, as a finger's scroll ends on it. */
    private void turn(int wheel, int row) throws ReflectiveOperationException {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(app.roots().get(0), wheels);
        // setValueInternal is private to NumberPicker, hence reflection; passing true makes the
        // picker notify its value listener, as the end of a user's scroll would, so the dialog
        // sees the new row.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(wheels.get(wheel), row, true);
        app.settle();
    }

    /**
     * Walks the tree depth first and adds pickers in layout order, so wheel 0 is the first picker
     * met; it does not look inside a NumberPicker it has found.
     */
    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    @Test
    public void discoverFiltersShopsByTagKeywordAndCityAndOpensAShop() throws Exception {
        app = AppDriver.launch();
        app.tap("发现");
        // Unfiltered, the good-shop page lists three shops.
        assertEquals(3, shownShops(0).size());
        app.tap("好厂");
        assertEquals(java.util.Collections.singletonList("织里童装"), shownShops(1));
        app.tap("好店");

        app.tap("sx");
        frames();
        app.tap("童装");
        app.tap("确定");
        // With the tag picked and confirmed, only one shop is left.
        assertEquals(java.util.Collections.singletonList("织里童装"), shownShops(0));

        app.tap("sx");
        // Reset before typing, so the tag filter from the step above does not narrow the keyword
        // search.
        app.tap("重置");
        app.type("key", "白云");
        app.tap("确定");
        assertEquals(java.util.Collections.singletonList("白云鞋包"), shownShops(0));

        // The city picker: 浙江省 杭州市 lists the Hangzhou shop only.
        app.tap("sx");
        app.tap("重置");
        app.tap("确定");
        app.tap("dw");
        // Sets the first wheel to row 2, then confirms; the label and the list checked below show
        // what that row selected.
        turn(0, 2);
        app.tap("确定");
        // The city label is expected with two leading spaces.
        assertEquals("  杭州市", ((TextView) app.find("dw")).getText().toString());
        assertEquals(java.util.Collections.singletonList("小王女装"), shownShops(0));

        // The test expects tapping iv_back to open the detail page of the one listed shop.
        app.tap("iv_back");
        assertTrue(app.top() instanceof ShopDetailDetailActivity);
        assertNotNull(app.find("小王女装"));
    }
}
