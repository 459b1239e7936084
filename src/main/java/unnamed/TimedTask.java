/*
 * Wraps a Runnable with a delay and a TaskScheduler, both handed to BaseTask. run executes the
 * wrapped Runnable and then calls pending.release() in a finally block, so the release happens
 * even when the Runnable throws.
 */
package unnamed;

import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;

public final class TimedTask extends BaseTask {
    @NotNull
    @JvmField
    public final Runnable runnable;

    public TimedTask(@NotNull Runnable runnable, long delayMillis, @NotNull TaskScheduler pending) {
        super(delayMillis, pending);
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } finally {
            pending.release();
        }
    }

    @Override
    @NotNull
    public String toString() {
        return "Task[" + TaskDescriber.describeName(runnable) + "@" + TaskDescriber.describeHash(runnable) + ", " + delayMillis + ", " + pending + "]";
    }
}
