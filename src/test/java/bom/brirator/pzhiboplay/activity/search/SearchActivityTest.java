package bom.brirator.pzhiboplay.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the home box: hot words and suggestions from the backend, the keyboard's search, history, results. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Types into the search field and presses the keyboard's search key. The tap that focused the
     * field is told to Robolectric, whose activity answers getCurrentFocus() only from what it is told.
     */
    private void searchFromKeyboard(String text) {
        EditText field = (EditText) app.find("et_search");
        app.type("et_search", text);
        shadowOf(app.top()).setCurrentFocus(field);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
    }

    private boolean inHistory(String text) {
        for (View v = app.find(text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getId() == R.id.search_history) {
                return true;
            }
        }
        return false;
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
        app.swipeTo("ll_ll");
        app.tap("ll_ll");
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void keyboardSearchShowsResultsAndKeepsTheWordInHistory() {
        app = AppDriver.launch();
        app.tap("tv_index_search");
        searchFromKeyboard("运动");
        assertTrue(app.top() instanceof SearchResultActivity);
        assertEquals("运动", ((TextView) app.find("et_search")).getText().toString());
        assertNotNull(app.find("儿童运动套装"));

        // Back home and into search again: the word is in the history kept on the device.
        app.back();
        app.back();
        app.tap("tv_index_search");
        assertTrue(inHistory("运动"));
        app.tap("运动");
        assertTrue(app.top() instanceof SearchResultActivity);
    }

    @Test
    public void clearingTheFieldBeforeSuggestionsArriveShowsHotWordsAndHistoryAgain() {
        app = AppDriver.launch();
        app.tap("tv_index_search");
        EditText field = (EditText) app.find("et_search");
        field.requestFocus();
        // Typed and cleared before the suggestion reply comes back.
        field.setText("裙");
        field.setText("");
        app.settle();
        assertNotNull(app.find("search_history"));
        assertNotNull(app.find("童装"));
    }
}
