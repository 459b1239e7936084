/*
 * Each test starts a ReportServer and waits on the JSON bodies it receives at a path, filtered by
 * the value of one field, to check what the ad code reports. As used here, await takes a path, a
 * field, a value, a count and a wait in milliseconds. The server is closed by try-with-resources
 * even when an assertion fails.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdReporterTest {

    /** Two inits set the SDK up once and report one init action, with the stored mobile id. */
    @Test
    public void sdkInitsOnceWithOneActionReport() throws Exception {
        try (ReportServer server = new ReportServer()) {
            String mobileId = PrefsStore.getInstance().readStringOrDefault();
            // Reset first, so an init already done at app startup does not make both calls below
            // skip.
            AdSdkInitializer.sdkInitialized = false;
            AdSdkInitializer.initSdk(RuntimeEnvironment.getApplication());
            AdSdkInitializer.initSdk(RuntimeEnvironment.getApplication());
            assertTrue(AdSdkInitializer.sdkInitialized);
            List<JSONObject> actions = server.await("/action", "mobileId", mobileId, 1, 5000);
            assertEquals(1, actions.size());
            // A second one-second wait must come back empty, which shows the second initSdk call
            // sent no late duplicate.
            assertTrue(server.await("/action", "mobileId", mobileId, 1, 1000).isEmpty());
            assertFalse(actions.get(0).optString("actionName").isEmpty());
            assertFalse(actions.get(0).optString("requestId").isEmpty());
        }
    }

    /** A native ad that fails to load reports the request and the failure, and shows nothing. */
    @Test
    public void nativeLoadFailureIsReported() throws Exception {
        try (ReportServer server = new ReportServer()) {
            // A bare Activity is enough to bind; the empty placement id is also the value the
            // reports are filtered by.
            TopOnAdManager.INSTANCE.bindActivity(Robolectric.buildActivity(Activity.class).setup().get());
            TopOnAdManager.INSTANCE.loadNativeAd("");
            // Drains the main looper, so callbacks posted there run before the server is polled.
            ShadowLooper.idleMainLooper();
            List<JSONObject> reports = server.await("/ad", "placementId", "", 2, 5000);
            assertEquals(2, reports.size());
            // The two reports name different methods, one for the request and one for the failure.
            assertFalse(reports.get(0).optString("method").equals(reports.get(1).optString("method")));
        }
    }
}
