package unnamed;

public final class TimedTask extends BaseTask {
    @NotNullMarker
    @ExposedField
    public final Runnable runnable;

    public TimedTask(@NotNullMarker Runnable runnable2, long delayMillis, @NotNullMarker TaskScheduler pending) {
        super(delayMillis, pending);
        this.runnable = runnable2;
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
    @NotNullMarker
    public String toString() {
        return "Task[" + TaskDescriber.describeName(runnable) + "@" + TaskDescriber.describeHash(runnable) + ", " + delayMillis + ", " + pending + "]";
    }
}
