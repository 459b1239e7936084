/*
 * Seven time units with their lengths in nanoseconds. DAYS is 86_400_000_000_000, so about 106_751
 * days fit in a long.
 */
package unnamed;

/** Units a time reading can be given in, each with its length in nanoseconds. */
public enum TimeUnit {
    NANOSECONDS(1L),
    MICROSECONDS(1_000L),
    MILLISECONDS(1_000_000L),
    SECONDS(1_000_000_000L),
    MINUTES(60_000_000_000L),
    HOURS(3_600_000_000_000L),
    DAYS(86_400_000_000_000L);

    public final long nanos;

    TimeUnit(long nanos) {
        this.nanos = nanos;
    }
}
