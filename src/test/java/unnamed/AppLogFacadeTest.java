/*
 * Tests the AppLog facade against the default instance App.onCreate already set up, and against
 * fresh instances from createAppLogInstance. Tracked events are queued and handed on at flush or
 * after the send interval. The event tracker hears each event first, then one send result for the
 * batch, while the network sender gets the JSON body with a header and an events array. Instances
 * honour stop and start and a block or allow filter list, and merge common params under an event's
 * own params. Callbacks get the device id once init has made it. Static facade settings changed by
 * a test are reset at its end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The default AppLog instance as App.onCreate sets it up, and the rules its events and ids follow. */
@RunWith(RobolectricTestRunner.class)
public class AppLogFacadeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appInitializesDefaultInstanceOnce() {
        AppLogConfig first = AppLogFacade.getConfig();
        assertTrue(AppLogFacade.isInitialized());
        // "applog_stats" is the name the startup config carries, not the name passed below.
        assertEquals("applog_stats", first.getAppName());
        assertEquals(context.getPackageName(), AppLogFacade.getAppId());
        assertFalse(AppLogFacade.getDid().isEmpty());

        AppLogConfig second = new AppLogConfig("other");
        AppLogFacade.initInstance(context, second);
        AppLogFacade.initAppLog(context, second, null);
        assertSame(first, AppLogFacade.getConfig());
        // Both init paths ignore a config once the instance is set up, and the ignored config
        // still has no app name, so the constructor argument is not what getAppName returns.
        assertNull(second.getAppName());
    }

    @Test
    public void eventsAreHandedOnAtFlushInOrder() throws Exception {
        List<String> heard = new ArrayList<>();
        List<JSONObject> bodies = new ArrayList<>();
        AppLogFacade.setEventTracker(new ReportListener() {
            @Override public void onSendResult(boolean isSuccess, JSONObject result) {
                heard.add("sent " + isSuccess + " " + result.optJSONArray("events").length());
            }

            @Override public void onEventSent(boolean isSuccess, JSONObject result) {
                heard.add(result.optString("event") + result.optJSONObject("params"));
            }
        });
        AppLogFacade.setReportUrl("report-url");
        // bodies.add always returns true on an ArrayList, so the sender reports success only for
        // the configured URL, and && records a body only then.
        AppLogFacade.setNetworkSender((url, body) -> url.equals("report-url") && bodies.add(body));
        Bundle bundle = new Bundle();
        bundle.putInt("n", 2);

        AppLogFacade.trackEvent("a", new JSONObject().put("k", 1));
        AppLogFacade.onEventV3("b", null);
        // The third argument ends up as the event's "level" in the sent body.
        AppLogFacade.trackBundle("c", bundle, 3);
        AppLogFacade.flush();
        // Reset, so later tests do not post through this lambda.
        AppLogFacade.setNetworkSender(null);

        // Trace: each event is heard with its params as JSON text, null params become "{}", the
        // bundle's int becomes "n":2, and one send result then counts all three events.
        assertEquals(Arrays.asList("a{\"k\":1}", "b{}", "c{\"n\":2}", "sent true 3"), heard);
        assertEquals(AppLogFacade.getDid(), bodies.get(0).getJSONObject("header").getString("device_id"));
        assertEquals(3, bodies.get(0).getJSONArray("events").getJSONObject(2).getInt("level"));
    }

    @Test
    public void eventsGoOutByThemselvesAfterTheFlushInterval() throws Exception {
        BlockingQueue<String> sent = new LinkedBlockingQueue<>();
        AppLogFacade.setEventTracker(new ReportListener() {
            @Override public void onSendResult(boolean isSuccess, JSONObject result) {}
            @Override public void onEventSent(boolean isSuccess, JSONObject result) { sent.add(result.optString("event")); }
        });
        // With a 100 ms interval the event goes out without flush; poll waits at most two seconds,
        // and the interval is set back to 0 afterwards.
        AppLogFacade.setSendInterval(100);
        AppLogFacade.trackEvent("timed", null);
        assertEquals("timed", sent.poll(2, TimeUnit.SECONDS));
        AppLogFacade.setSendInterval(0);
    }

    @Test
    public void recordingFollowsTrackingStateAndFilterList() throws Exception {
        AppLogApi log = AppLogFacade.createAppLogInstance();
        List<String> events = new ArrayList<>();
        log.addEventObserver((event, params) -> events.add(event + params));
        // Sent before init, this event is never recorded.
        log.onEventV3("before_init", null);
        log.init(context, new AppLogConfig("filter"));
        log.setCommonParams(new JSONObject().put("c", 1));
        // true makes the list a block list, so "blocked" is dropped.
        log.setEventFilterList(Collections.singletonList("blocked"), true);
        log.onEventV3("blocked", null);
        // The event's own "c":2 wins over the common "c":1.
        log.onEventV3("kept", new JSONObject().put("c", 2));
        log.stopTracking();
        // After stopTracking, events are not recorded, even by the flush that follows.
        log.onEventV3("stopped", null);
        log.flush();
        assertEquals(Collections.singletonList("kept{\"c\":2}"), events);

        log.start();
        // false makes the list an allow list, so "kept" is now dropped and "only" passes with the
        // common "c":1.
        log.setEventFilterList(Collections.singletonList("only"), false);
        log.onEventV3("kept", null);
        log.onEventV3("only", null);
        log.flush();
        // The second flush adds nothing, since the first already handed the queue on.
        log.flush();
        assertEquals(Arrays.asList("kept{\"c\":2}", "only{\"c\":1}"), events);
    }

    @Test
    public void callbacksHearTheDeviceIdOnceItExists() {
        List<String> heard = new ArrayList<>();
        AppLogCallback callback = new AppLogCallback() {
            @Override public void onUserInfo(String did, String uid, String ssid) { heard.add("info " + did); }
            @Override public void onUserIdChanged(String userId, String oldUserId) { heard.add("user " + userId + " " + oldUserId); }
            @Override public void onOaidResult(OaidResult oaidResult) {}
            @Override public void onConfigChanged(boolean isNewUser, String openUdid, String newOpenUdid, String newSsId,
                    String newUserId, String oldSsId, String oldUserId) {}
        };
        AppLogFacade.setAsyncCallback(callback);
        // A callback set once the device id exists hears onUserInfo right away with that id.
        assertEquals(Collections.singletonList("info " + AppLogFacade.getDid()), heard);

        heard.clear();
        AppLogApi log = AppLogFacade.createAppLogInstance();
        log.setCallback(callback);
        // Before init there is no device id, so nothing is heard yet.
        assertTrue(heard.isEmpty());
        log.init(context, new AppLogConfig("ids"));
        log.setUserUniqueId("u1");
        // setUserUniqueId reports the new id together with the previous one, which is null the
        // first time.
        assertEquals(Arrays.asList("info " + log.getDid(), "user u1 null"), heard);

        AppLogApi again = AppLogFacade.createAppLogInstance();
        again.init(context, new AppLogConfig("ids"));
        // A second instance set up with the same name reads the stored id, so only the first
        // instance counts as a new user.
        assertEquals(log.getDid(), again.getDid());
        assertTrue(log.isNewUser());
        assertFalse(again.isNewUser());
    }
}
