/*
 * Abstract Runnable that only stores two final values given at construction: a millisecond delay
 * and a TaskScheduler reference.
 */
package unnamed;

/** A runnable task with its delay and the scheduler it is released to when done. */
public abstract class BaseTask implements Runnable {
    public final long delayMillis;
    public final TaskScheduler pending;

    public BaseTask(long delayMillis, TaskScheduler pending) {
        this.delayMillis = delayMillis;
        this.pending = pending;
    }
}
