/*
 * Scheduler contract with one method, release, that each finished task calls.
 */
package unnamed;

/** Runs tasks; a task calls release once it has finished, however it ended. */
public interface TaskScheduler {
    void release();
}
