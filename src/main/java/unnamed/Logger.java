/*
 * Logging contract with info, debug, warning, error and verbose levels; three take a Throwable.
 */
package unnamed;

public interface Logger {
    void logInfo(String info);

    void logWarning(String msg, Throwable th);

    void logError(String msg, Throwable th);

    void logDebug(String info);

    void logVerbose(String info, Throwable th);
}
