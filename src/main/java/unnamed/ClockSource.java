/*
 * Contract for a clock that hands out TimeMarker readings, with Monotonic.ReadingMark as the boxed
 * form of one reading.
 */
package unnamed;

/** A time source whose marks are readings of a monotonic clock. */
public interface ClockSource {
    TimeMarker markNow();

    final class Monotonic {
        /** A reading of MonotonicTimeSource: nanoseconds since its start. */
        public static final class ReadingMark implements TimeMarker {
            public final long reading;

            public ReadingMark(long reading) {
                this.reading = reading;
            }

            /** A reading is its own unboxed mark. */
            public static long create(long reading) {
                // create and box give one reading in two forms: the bare long here, and through
                // box an object usable wherever a TimeMarker is needed.
                return reading;
            }

            public static ReadingMark box(long reading) {
                return new ReadingMark(reading);
            }
        }
    }
}
