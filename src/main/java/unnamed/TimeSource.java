/*
 * Single-method contract that returns a ComparableTimeMark for the present moment.
 */
package unnamed;

/** A source of time readings that hands out comparable marks. */
public interface TimeSource {
    ComparableTimeMark mark();
}
