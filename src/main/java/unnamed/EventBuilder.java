/*
 * Fluent builder for a V3 event: put adds params to one JSONObject, and track hands the name and
 * params to AppLogApi.onEventV3.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Collects the params of one event, then records it with onEventV3. */
public class EventBuilder {
    public final AppLogApi appLog;
    public final String event;
    public final JSONObject params = new JSONObject();

    public EventBuilder(AppLogApi appLog, String event) {
        this.appLog = appLog;
        this.event = event;
    }

    public EventBuilder put(String key, Object value) throws JSONException {
        // A repeated key replaces the earlier value.
        params.put(key, value);
        return this;
    }

    public void track() {
        // track can be called again and passes the same params object each time.
        appLog.onEventV3(event, params);
    }
}
