/*
 * Single-method transport contract that sends a JSON body to a url and returns whether it
 * succeeded.
 */
package unnamed;

import org.json.JSONObject;

/** Sends one JSON body to a url; true when it went through. */
public interface NetworkService {
    boolean send(String url, JSONObject body);
}
