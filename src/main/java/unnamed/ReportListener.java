/*
 * Two send-result callbacks, each with a success flag and the JSON result: one for a batch and one
 * for an event.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Hears the result of each send at flush: the whole batch, then each event in it.
 */
public interface ReportListener {
    void onSendResult(boolean isSuccess, JSONObject result);

    void onEventSent(boolean isSuccess, JSONObject result);
}
