/*
 * The instance's profile, held as one JSONObject of values and exposed as its ProfileController.
 */
package unnamed;

import org.json.JSONObject;

/** The user profile values an AppLog instance keeps. */
public class Profile implements ProfileController {
    public final JSONObject values = new JSONObject();
}
