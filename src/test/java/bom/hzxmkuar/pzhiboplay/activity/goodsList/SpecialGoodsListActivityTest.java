package bom.hzxmkuar.pzhiboplay.activity.goodsList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brirator.pzhiboplay.Activity.Video.Immerse_Activity;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Daily specials from the home strip's "more": the special goods, a goods opens its feed, swiping on to the next goods and its detail. */
@RunWith(RobolectricTestRunner.class)
public class SpecialGoodsListActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void dailySpecialsListTheSpecialGoodsAndOpenOne() {
        app = AppDriver.launch();
        app.swipeTo("更多特价");
        app.tap("更多特价");
        assertTrue(app.top() instanceof SpecialGoodsListActivity);
        assertNotNull(app.find("纯棉宽松短袖T恤"));
        assertNotNull(app.find("儿童运动套装"));
        app.tap("儿童运动套装");
        assertTrue(app.top() instanceof Immerse_Activity);

        // Swipe up the feed to the next special, then left to that goods' detail page.
        ViewPager pages = app.top().findViewById(R.id.vp_immerse);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pages.getAdapter();
        RecyclerView feed = adapter.getItem(1).getView().findViewById(R.id.recyclerView);
        feed.scrollToPosition(1);
        app.settle();
        pages.setCurrentItem(2);
        app.settle();
        TextView name = adapter.getItem(2).getView().findViewById(R.id.tv_goods_name);
        assertEquals("纯棉宽松短袖T恤", name.getText().toString());
    }
}
