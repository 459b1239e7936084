/*
 * Singleton over a private preferences file that hands out a mobile id, creating and storing a
 * random one on the first read.
 */
package unnamed;

import android.content.SharedPreferences;

import com.app.core.inits.App;

import java.util.UUID;

/** The app's stored values, in shared preferences of the app context. */
public class PrefsStore {
    private static final String PREFS_NAME = "prefs_store";
    private static final String KEY_MOBILE_ID = "mobile_id";
    private static final PrefsStore INSTANCE = new PrefsStore();

    public static PrefsStore getInstance() {
        return INSTANCE;
    }

    /** The stored mobile id; its default, a random id, is stored on first read so it stays the same. */
    public synchronized String readStringOrDefault() {
        // Mode 0 is Context.MODE_PRIVATE, and App.appContext must already be set when this runs.
        SharedPreferences prefs = App.appContext.getSharedPreferences(PREFS_NAME, 0);
        String mobileId = prefs.getString(KEY_MOBILE_ID, null);
        // synchronized, together with apply updating memory at once, makes concurrent first reads
        // through this instance agree on one id.
        if (mobileId == null) {
            // Unlike OpenUdidHelper, the dashes are kept, which gives 36 characters.
            mobileId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_MOBILE_ID, mobileId).apply();
        }
        return mobileId;
    }
}
