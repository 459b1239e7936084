/*
 * Immutable session record: startTime is in milliseconds, and sessionId is whatever its creator
 * assigned.
 */
package unnamed;

/** The current session: its id and when it started (ms). */
public class SessionInfo {
    public final String sessionId;
    public final long startTime;

    public SessionInfo(String sessionId, long startTime) {
        this.sessionId = sessionId;
        this.startTime = startTime;
    }
}
