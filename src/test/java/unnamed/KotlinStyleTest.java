/*
 * Exercises several small helpers for time marks, monotonic readings, random numbers, indexed
 * sequences, short arrays and scheduled tasks. Each gets a hand-built input whose result can be
 * worked out by hand.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import kotlin.sequences.Sequence;
import org.junit.Test;

public class KotlinStyleTest {
    @Test
    public void baseUnitDurationMarksMeasureFromTheirReadingLessTheirOffset() {
        double[] now = {5.0};
        // getValue is overridden to read now[0], so the test moves time by hand. The unit is
        // seconds and elapsed times come out in nanoseconds.
        BaseUnitDuration source = new BaseUnitDuration(TimeUnit.SECONDS) {
            @Override
            public double getValue() {
                return now[0];
            }
        };
        ComparableTimeMark mark = source.mark();
        now[0] = 8.5;
        // From 5.0 s to 8.5 s is 3.5 s, which is 3 500 000 000 ns.
        assertEquals(3_500_000_000L, mark.elapsedNow());
        ComparableTimeMark later = mark.plus(1_000_000_000L);
        // plus moves the mark 1 s later, so 2.5 s have passed since it. Taking 2 s off that gives
        // 4.5 s.
        assertEquals(2_500_000_000L, later.elapsedNow());
        assertEquals(4_500_000_000L, later.minus(2_000_000_000L).elapsedNow());
        assertTrue(later.hasPassedNow());
        // The mark plus 4 s lies at 9.0 s, half a second beyond the reading of 8.5.
        assertTrue(mark.plus(4_000_000_000L).hasNotPassedNow());
    }

    @Test
    public void monotonicReadingsNeverGoBack() {
        MonotonicTimeSource source = MonotonicTimeSource.INSTANCE;
        // The mark from markNow holds the raw reading.
        long first = ((ClockSource.Monotonic.ReadingMark) source.markNow()).reading;
        long second = source.read();
        assertTrue(first >= 0 && second >= first);
        // minus(first) is the time elapsed since first, so it is at least the gap between the two
        // readings.
        assertTrue(source.minus(first) >= second - first);
        assertEquals(first + 5, source.plus(first, 5));
        // Adding Long.MAX_VALUE to a non-negative reading stops at Long.MAX_VALUE instead of
        // wrapping to a negative number.
        assertEquals(Long.MAX_VALUE, source.plus(first, Long.MAX_VALUE));
    }

    @Test
    public void wrappedRandomForwardsToItsImplAndRefusesLaterSeeds() {
        List<Integer> asked = new ArrayList<>();
        // The implementation answers only nextBits. It returns 1 and records how many bits were
        // asked for.
        WrappedRandom random = new WrappedRandom(new kotlin.random.Random() {
            @Override
            public int nextBits(int bits) {
                asked.add(bits);
                return 1;
            }
        });
        assertEquals(1, random.nextInt());
        assertTrue(random.nextBoolean());
        // nextInt asks for 32 bits and nextBoolean for one, and a 1 bit reads as true.
        assertEquals(Arrays.asList(32, 1), asked);
        assertThrows(UnsupportedOperationException.class, () -> random.setSeed(42L));
    }

    @Test
    public void transformingSequenceCountsFromZeroOnEveryPass() {
        Sequence<String> source = () -> Arrays.asList("a", "b").iterator();
        // The transform gets each item's index along with the item. Every new iterator numbers
        // from 0 again.
        TransformingSequence<String, String> sequence = new TransformingSequence<String, String>(source, (i, s) -> i + s);
        for (int pass = 0; pass < 2; pass++) {
            List<String> out = new ArrayList<>();
            sequence.iterator().forEachRemaining(out::add);
            assertEquals(Arrays.asList("0a", "1b"), out);
        }
        Iterator<String> iterator = sequence.iterator();
        iterator.next();
        assertThrows(UnsupportedOperationException.class, iterator::remove);
    }

    @Test
    public void shortArrayBuilderKeepsValuesInOrderAndMovesPastItsEnd() {
        ShortArrayBuilder builder = new ShortArrayBuilder(2);
        builder.add((short) 7);
        builder.add((short) 9);
        assertArrayEquals(new short[]{7, 9}, builder.toArray());
        // The third add overflows the two-slot array. Position is advanced before the write, so
        // after the failed add it reads 3.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> builder.add((short) 1));
        assertEquals(3, builder.getPosition());
    }

    @Test
    public void timedTaskReleasesItsSchedulerEvenWhenTheRunnableThrows() {
        int[] released = {0};
        // The scheduler's single method counts releases.
        TaskScheduler scheduler = () -> released[0]++;
        new TimedTask(() -> { }, 0L, scheduler).run();
        TimedTask failing = new TimedTask(() -> {
            throw new IllegalStateException();
        }, 5L, scheduler);
        assertThrows(IllegalStateException.class, failing::run);
        // Both runs, the throwing one included, release the scheduler exactly once each.
        assertEquals(2, released[0]);
    }
}
