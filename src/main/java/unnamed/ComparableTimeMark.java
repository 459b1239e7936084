/*
 * Contract for a time mark that can be shifted by saturating nanosecond durations and compared
 * with the present. DefaultImpls derives minus and the two passed-now checks from plus and
 * elapsedNow.
 */
package unnamed;

/** A point in time of one source; durations are long nanosecond counts (see Duration). */
public interface ComparableTimeMark {
    ComparableTimeMark minus(long duration);

    long elapsedNow();

    boolean hasPassedNow();

    boolean hasNotPassedNow();

    ComparableTimeMark plus(long duration);

    /** The shared meaning of the derived operations, for implementations to forward to. */
    final class DefaultImpls {
        public static ComparableTimeMark minus(ComparableTimeMark mark, long duration) {
            // Negation goes through LongMath, so minus(Long.MIN_VALUE) adds Long.MAX_VALUE instead
            // of wrapping back to Long.MIN_VALUE.
            return mark.plus(LongMath.minus(0L, duration));
        }

        public static boolean hasPassedNow(ComparableTimeMark mark) {
            // An elapsed time of exactly 0 counts as passed, so the two checks never agree.
            return mark.elapsedNow() >= 0L;
        }

        public static boolean hasNotPassedNow(ComparableTimeMark mark) {
            return mark.elapsedNow() < 0L;
        }
    }
}
