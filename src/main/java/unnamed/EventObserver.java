/*
 * Listener contract with one method taking the event name and its JSON params.
 */
package unnamed;

import org.json.JSONObject;

/** Hears each recorded event when it is handed on at flush. */
public interface EventObserver {
    void onEvent(String event, JSONObject params);
}
