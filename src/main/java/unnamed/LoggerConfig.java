/*
 * Global logging settings held in volatile static fields, so a change made on any thread is seen
 * by all threads.
 */
package unnamed;

/** Process-wide log settings of AppLog: whether debug lines are written, and under which tag. */
public final class LoggerConfig {
    public static volatile boolean debugEnabled;
    public static volatile String tag = "AppLog";

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
