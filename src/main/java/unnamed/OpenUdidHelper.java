/*
 * Returns a stable device id: ANDROID_ID when the platform gives a non-empty one, otherwise a
 * random id that is generated once and kept in a private preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/** The open udid: the device's ANDROID_ID, or a random id kept in preferences when it has none. */
public class OpenUdidHelper {

  public static final String PREFS_NAME = "convert_open_udid";

  public static String getOpenUdid(Context context) {
    String androidId =
        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    // A non-empty ANDROID_ID always wins, even over an id stored earlier.
    if (!TextUtils.isEmpty(androidId)) {
      return androidId;
    }
    SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    String stored = prefs.getString("open_udid", null);
    if (stored == null) {
      // A UUID without dashes: 32 hex characters.
      stored = UUID.randomUUID().toString().replace("-", "");
      prefs.edit().putString("open_udid", stored).apply();
    }
    return stored;
  }
}
