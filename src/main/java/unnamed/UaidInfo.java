/*
 * Immutable pair of a carrier and a uaid, whose toString renders them as JSON.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The carrier-side ad id state of the device: its SIM operator and the id issued, if any. */
public class UaidInfo {

  public final String carrier;
  public final String uaid;

  public UaidInfo(String carrier, String uaid) {
    this.carrier = carrier;
    this.uaid = uaid;
  }

  /** A JSON object; null fields are left out. */
  @Override
  public String toString() {
    JSONObject json = new JSONObject();
    try {
      json.put("carrier", carrier);
      json.put("uaid", uaid);
    } catch (JSONException e) {
      // put only throws for non-finite numbers
    }
    // With carrier "x" and uaid null, the result is {"carrier":"x"}.
    return json.toString();
  }
}
