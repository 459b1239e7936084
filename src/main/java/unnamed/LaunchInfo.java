/*
 * Immutable pair of a launch's time and its from code; no unit or meaning for either is fixed
 * here.
 */
package unnamed;

/** The launch an AppLog instance was told of: its time and where it came from. */
public class LaunchInfo {
    public final long time;
    public final int from;

    public LaunchInfo(long time, int from) {
        this.time = time;
        this.from = from;
    }
}
