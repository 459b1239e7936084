/*
 * Persists one ClickIdInfo in a private preferences file and reads it back; saveClickIdInfo and
 * queryClickIdInfo must use the same four keys. The source type is stored as its enum name and
 * parsed back with valueOf.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the latest click id in the shared preferences of the context it is given. */
public class ClickIdStorage {

  public static final String PREFS_NAME = "convert_click_id";

  public static void saveClickIdInfo(Context context, ClickIdInfo info) {
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // query right after a save already sees the new values.
    prefs(context)
        .edit()
        .putString("click_id", info.clickId)
        .putString("app_channel", info.appChannel)
        .putString("click_id_nature", info.clickIdNature)
        .putString("click_id_source", info.getSource())
        .apply();
  }

  /** The stored click id; all fields are null when none was saved. */
  public static ClickIdInfo queryClickIdInfo(Context context) {
    SharedPreferences prefs = prefs(context);
    String source = prefs.getString("click_id_source", null);
    // Renaming a ClickIdSourceType constant would make an already stored name fail valueOf.
    return new ClickIdInfo(
        prefs.getString("click_id", null),
        prefs.getString("app_channel", null),
        prefs.getString("click_id_nature", null),
        source == null ? null : ClickIdSource.ClickIdSourceType.valueOf(source));
  }

  /** Same record as queryClickIdInfo; never null, so callers can read its fields directly. */
  public static ClickIdInfo getClickIdInfo(Context context) {
    return queryClickIdInfo(context);
  }

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }
}
