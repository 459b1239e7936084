/*
 * Used as a guard: AppLogImpl.init returns early when this gives true, so a second init only
 * writes a warning under LoggerConfig.tag.
 */
package unnamed;

import android.util.Log;

/** Checks shared by the AppLog init paths. */
public final class AppLogChecks {
    /** Logs the warning and returns true when already initialized; returns false otherwise. */
    public static boolean warnIfInitialized(boolean initialized, String warning) {
        if (initialized) {
            Log.w(LoggerConfig.tag, warning);
        }
        return initialized;
    }
}
