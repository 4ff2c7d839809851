package bom.hzxmkuar.pzhiboplay.fragment.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bom.brirator.pzhiboplay.activity.ShopDetailDetailActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import com.common.module.ShopInfoModule;

/** The discover tab: good shops by tag and keyword, the factories tab, a shop row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    private List<String> shownShops(int page) {
        ViewPager pager = app.top().findViewById(R.id.goodshop_vp);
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
        for (int i = 0; i < 3; i++) {
            app.top().getWindow().getDecorView().draw(new android.graphics.Canvas(bitmap));
            app.settle();
        }
    }

    @Test
    public void discoverFiltersShopsByTagAndKeywordAndOpensAShop() {
        app = AppDriver.launch();
        app.tap("发现");
        assertEquals(3, shownShops(0).size());
        app.tap("好厂");
        assertEquals(java.util.Collections.singletonList("织里童装"), shownShops(1));
        app.tap("好店");

        app.tap("sx");
        frames();
        app.tap("童装");
        app.tap("确定");
        assertEquals(java.util.Collections.singletonList("织里童装"), shownShops(0));

        app.tap("重置");
        app.type("key", "白云");
        app.tap("确定");
        assertEquals(java.util.Collections.singletonList("白云鞋包"), shownShops(0));

        app.tap("iv_back");
        assertTrue(app.top() instanceof ShopDetailDetailActivity);
        assertNotNull(app.find("白云鞋包"));
    }
}
