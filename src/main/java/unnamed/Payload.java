/*
 * Three separate callbacks, one for each payload kind, each receiving the raw JSON object.
 */
package unnamed;

import org.json.JSONObject;

/** Hears the network info, settings and config payloads. */
public interface Payload {
    void onNetworkInfo(JSONObject info);

    void onSettings(JSONObject settings);

    void onConfig(JSONObject config);
}
