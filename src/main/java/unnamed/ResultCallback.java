/*
 * Single callback that reports only whether a send succeeded, with no response body.
 */
package unnamed;

/** Hears whether a send went through. */
public interface ResultCallback {
    void onResult(boolean success);
}
