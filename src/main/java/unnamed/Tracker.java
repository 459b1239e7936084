/*
 * Event listener with two call shapes: positional V2 fields, or a V3 name with a JSON params
 * object.
 */
package unnamed;

import org.json.JSONObject;

/** Hears events: the V2 form with its fields, the V3 form with a name and its params. */
public interface Tracker {
    void onEventV2(String category, String event, String element, long index, long duration, String page);

    void onEventV3(String event, JSONObject ext);
}
