package bom.brirator.pzhiboplay.activity.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.common.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the home box: hot words and suggestions from the backend, results, a result opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void homeSearchShowsHotWordsSuggestionsAndResultsThatOpenTheirPage() {
        app = AppDriver.launch();
        app.tap("tv_index_search");
        assertTrue(app.top() instanceof SearchActivity);
        assertNotNull(app.find("童装"));

        app.type("et_search", "连衣");
        assertNotNull(app.find("法式碎花连衣裙"));

        app.tap("法式碎花连衣裙");
        assertTrue(app.top() instanceof SearchResultActivity);
        assertNotNull(app.find("法式碎花连衣裙"));
        // A result opens its goods after log-in.
        app.tap("ll_ll");
        assertTrue(app.top() instanceof LoginActivity);
    }
}
