/*
 * Converts a fractional count of a TimeUnit to whole nanoseconds; for example, 1.5 MILLISECONDS
 * gives 1_500_000.
 */
package unnamed;

public final class DurationUnitKt {
    /** The nanosecond count nearest to value units; out-of-range values saturate. */
    public static long toDuration(double value, TimeUnit unit) {
        return Math.round(value * unit.nanos);
    }
}
