/*
 * Starts the app with its stub backend stopped and the active network removed, then checks the
 * home tab's error path. The reload view shows in place of the cover image, and reloading while
 * still offline only gives a no-network toast. Once the saved network is put back and a fresh
 * backend listens again, another reload replaces the error view with the content.
 */
package bom.hzxmkuar.pzhiboplay.fragment.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubBackend;

/** The network error view of a fragment that asks for it (the home tab), and its reload. */
@RunWith(RobolectricTestRunner.class)
public class NetErrorViewTest {

    private AppDriver app;
    private StubBackend later;
    private final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Captured once, when the test object is built and before any test empties the shadow, so the
     * network can be put back later.
     */
    private final NetworkInfo online = connectivity.getActiveNetworkInfo();

    @After
    public void stop() {
        // Restores the network before stopping, so the shadow is not left offline once this test
        // ends.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.stop();
        // Only set when the test got as far as starting its second backend.
        if (later != null) {
            later.stop();
        }
    }

    @Test
    public void offlineHomeShowsTheErrorAndReloadsOnceTheBackendAnswers() {
        // The phone has no network, so the backend cannot be reached.
        app = AppDriver.launch(backend -> {
            backend.stop();
            // Runs inside launch, so the app starts with no backend and no network at once.
            shadowOf(connectivity).setActiveNetworkInfo(null);
        });
        assertNotNull(app.find("重新加载"));
        assertNull(app.find("image_cover"));

        app.tap("重新加载");
        // Offline, a reload only toasts and leaves the error view on screen.
        assertEquals("无网络", app.lastToast());
        assertNotNull(app.find("重新加载"));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Listens on the port of the app's own base URL, so the requests that the next reload
        // sends reach this backend in place of the stopped one.
        later = StubBackend.start(Uri.parse(app.app.getString(R.string.base_url)).getPort());
        app.tap("重新加载");
        assertNull(app.find("重新加载"));
        assertNotNull(app.find("image_cover"));
    }
}
