/*
 * End-to-end test of the app's ad flow under Robolectric, with a ReportServer capturing the
 * reports. It launches MainActivity, then loads ads through TopOnAdManager and drains the main
 * looper so the callbacks run. After each step it checks the close callback count, a show counter
 * read from a content provider row, and three /ad reports for the placement. Each await takes
 * reports off the server's queue, so the steps are checked one after another.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.service.DataProvider;

import com.anythink.nativead.api.ATNativeAdView;
import com.evvanex.sdapwflkht.MainActivity;
import com.evvanex.sdapwflkht.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class TopOnAdManagerTest {

    /**
     * The launcher loads the native ad into its container; then an interstitial and a reward video run
     * from load to close: each calls back once and raises the show counter, and each step is reported.
     * Loaded again, each is shown 5 s later; a feed ad's close control closes that ad alone.
     */
    @Test
    public void launcherNativeAdThenInterstitialAndRewardVideoToClose() throws Exception {
        try (ReportServer server = new ReportServer()) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Runs the work posted during setup, such as the native ad load, before anything is
            // checked.
            ShadowLooper.idleMainLooper();
            // The placement id for the native type comes from AdTypeResolver, and the test expects
            // to see it in the container's first TextView.
            String nativePlacement = AdTypeResolver.INSTANCE.resolveAdType(activity, "native");
            ATNativeAdView container = activity.findViewById(R.id.iiIi1111iIiI1i1);
            assertEquals(View.VISIBLE, container.getVisibility());
            assertEquals(nativePlacement, ((TextView) container.getChildAt(0)).getText().toString());
            assertSteps(server.await("/ad", "placementId", nativePlacement, 3, 5000));

            // The counter is taken before the interstitial so that each later step is compared
            // with it.
            long shows = showCount(activity);
            AtomicInteger closed = new AtomicInteger();
            TopOnAdManager.INSTANCE.loadInterstitialAd("interstitial-test", closed::incrementAndGet);
            ShadowLooper.idleMainLooper();
            assertEquals(1, closed.get());
            // The counter rises by exactly one for the single show.
            assertEquals(shows + 1, showCount(activity));
            assertSteps(server.await("/ad", "placementId", "interstitial-test", 3, 5000));

            TopOnAdManager.INSTANCE.loadRewardVideoAd("reward-test", closed::incrementAndGet);
            ShadowLooper.idleMainLooper();
            assertEquals(2, closed.get());
            assertEquals(shows + 2, showCount(activity));
            assertSteps(server.await("/ad", "placementId", "reward-test", 3, 5000));

            // Placements already loaded are shown 5 s later, on the main thread.
            TopOnAdManager.INSTANCE.loadInterstitialAd("interstitial-test", closed::incrementAndGet);
            TopOnAdManager.INSTANCE.loadRewardVideoAd("reward-test", closed::incrementAndGet);
            // Advancing the main looper clock by 5 s runs both delayed shows, and their closes
            // bring the count to 4.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertEquals(4, closed.get());

            // A feed ad's close control takes out the feed ad; the native ad stays.
            TopOnAdManager.INSTANCE.loadNativeAd("feed-test");
            ShadowLooper.idleMainLooper();
            TopOnAdManager.INSTANCE.showFeedAd();
            ATNativeAdView feed = activity.findViewById(R.id.mmMmmmmmMmMmMnmMmM);
            // A long click on the feed ad's first child acts as its close control.
            feed.getChildAt(0).performLongClick();
            assertEquals(0, feed.getChildCount());
            // The native container still holds its single child.
            assertEquals(1, container.getChildCount());
        }
    }

    /** Load, loaded and shown arrive as three JSON reports of one page with three different methods. */
    private static void assertSteps(List<JSONObject> reports) {
        assertEquals(3, reports.size());
        Set<String> methods = new HashSet<>();
        for (JSONObject report : reports) {
            assertTrue(report.optString("_type").startsWith("application/json"));
            assertEquals(reports.get(0).optString("page"), report.optString("page"));
            methods.add(report.optString("method"));
        }
        assertEquals(3, methods.size());
        assertTrue(!methods.contains(""));
    }

    /** The ads row's counter: its integer columns summed (only the counter moves). */
    private static long showCount(Context context) {
        // Reads the first row of the ads URI. Summing every integer column means the test needs no
        // column name.
        try (Cursor cursor = context.getContentResolver().query(DataProvider.adsUri(), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            long sum = 0;
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) sum += cursor.getLong(i);
            }
            return sum;
        }
    }
}
