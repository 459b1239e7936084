/*
 * Measures time with System.nanoTime relative to a start point fixed when the class loads, and
 * wraps readings in ClockSource.Monotonic.ReadingMark values and marks.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.time.ExperimentalTime;
import org.jetbrains.annotations.NotNull;

@ExperimentalTime
@SinceKotlin(version = "1.3")
public final class MonotonicTimeSource implements ClockSource {
    @NotNull
    public static final MonotonicTimeSource INSTANCE = new MonotonicTimeSource();
    /**
     * Fixed once at class initialisation, so every reading from INSTANCE shares the same origin.
     */
    public static final long startNanos = System.nanoTime();

    public final long elapsedNanos() {
        return System.nanoTime() - startNanos;
    }

    public long read() {
        return ClockSource.Monotonic.ReadingMark.create(elapsedNanos());
    }

    @Override
    public TimeMarker markNow() {
        return ClockSource.Monotonic.ReadingMark.box(read());
    }

    @Override
    @NotNull
    public String toString() {
        return "TimeSource(System.nanoTime())";
    }

    public final long plus(long reading, long offset) {
        return ClockSource.Monotonic.ReadingMark.create(LongMath.plus(reading, offset));
    }

    /**
     * Returns the nanoseconds elapsed since startNanos minus other, computed with LongMath.minus.
     */
    public final long minus(long other) {
        return LongMath.minus(elapsedNanos(), other);
    }
}
