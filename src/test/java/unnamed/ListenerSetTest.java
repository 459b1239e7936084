/*
 * Checks that ListenerSet passes each of its five callbacks on to every registered listener. A
 * listener added twice is still called once per event. Null additions and removals are ignored,
 * and a removed listener is no longer called.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class ListenerSetTest {
    static class Recorder implements PayloadListener {
        final List<String> calls = new ArrayList<>();

        @Override public void onEventV2(String category, String event, String element, long index, long duration, String page) { calls.add("v2 " + event); }
        @Override public void onEventV3(String event, JSONObject ext) { calls.add("v3 " + event); }
        @Override public void onNetworkInfo(JSONObject info) { calls.add("network"); }
        @Override public void onSettings(JSONObject settings) { calls.add("settings"); }
        @Override public void onConfig(JSONObject config) { calls.add("config"); }
    }

    @Test
    public void fansOutToEachListenerUntilRemoved() {
        ListenerSet set = new ListenerSet();
        Recorder a = new Recorder();
        Recorder b = new Recorder();
        set.addListener(a);
        set.addListener(b);
        // The repeat and the null leave two listeners, which is why each recorder logs every event
        // only once.
        set.addListener(a);
        set.addListener(null);
        // The null JSON arguments are passed through without error.
        set.onEventV2("c", "e", "el", 1, 2, "p");
        set.onEventV3("e", null);
        set.onNetworkInfo(null);
        set.onSettings(null);
        set.onConfig(null);
        List<String> all = Arrays.asList("v2 e", "v3 e", "network", "settings", "config");
        assertEquals(all, a.calls);
        assertEquals(all, b.calls);

        // Removing a drops it entirely, even though it was added twice.
        set.removeListener(a);
        set.removeListener(null);
        set.onEventV3("x", null);
        assertEquals(5, a.calls.size());
        // b's sixth call is the new event, while a keeps its five.
        assertEquals("v3 x", b.calls.get(5));
    }
}
