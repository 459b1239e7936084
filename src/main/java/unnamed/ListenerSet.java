/*
 * Fans out every Tracker and Payload callback to each registered PayloadListener, so one object
 * can stand in for many listeners. The set is a CopyOnWriteArraySet, so listeners can be added or
 * removed while a dispatch loop runs without failing, and each loop sees a snapshot of the set.
 * Adding the same listener twice keeps one entry, and null is ignored.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class ListenerSet implements Tracker, Payload {
    public final CopyOnWriteArraySet<PayloadListener> listeners = new CopyOnWriteArraySet<>();

    @Override
    public void onEventV2(@NonNull String category, @NonNull String event, String element, long index, long duration, String page) {
        // Iterating the set as Tracker compiles only because PayloadListener is a Tracker subtype.
        for (Tracker tracker : listeners) {
            tracker.onEventV2(category, event, element, index, duration, page);
        }
    }

    @Override
    public void onEventV3(@NonNull String event, @Nullable JSONObject ext) {
        for (Tracker tracker : listeners) {
            tracker.onEventV3(event, ext);
        }
    }

    @Override
    public void onNetworkInfo(JSONObject info) {
        for (Payload payload : listeners) {
            payload.onNetworkInfo(info);
        }
    }

    @Override
    public void onSettings(JSONObject settings) {
        for (Payload payload : listeners) {
            payload.onSettings(settings);
        }
    }

    @Override
    public void onConfig(JSONObject config) {
        for (Payload payload : listeners) {
            payload.onConfig(config);
        }
    }

    public void addListener(PayloadListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(PayloadListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
