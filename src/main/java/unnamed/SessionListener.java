/*
 * Single callback fired for each new session, carrying only the session id.
 */
package unnamed;

/** Hears each session that starts, with its id. */
public interface SessionListener {
    void onSessionStart(String sessionId);
}
