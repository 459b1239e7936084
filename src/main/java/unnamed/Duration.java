/*
 * Saturating plus and minus for nanosecond durations held as plain longs, both delegating to
 * LongMath, and a companion that gives the zero duration.
 */
package unnamed;

/** Durations are carried as long nanosecond counts; this class holds their arithmetic, saturating at the long range. */
public final class Duration {
    public static final Companion companion = new Companion();

    public static long plus(long duration, long other) {
        return LongMath.plus(duration, other);
    }

    public static long minus(long duration, long other) {
        return LongMath.minus(duration, other);
    }

    public static final class Companion {
        public long zero() {
            // Zero nanoseconds, the identity for plus and minus.
            return 0L;
        }
    }
}
