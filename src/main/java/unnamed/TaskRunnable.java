package unnamed;

public interface TaskRunnable extends TaskHandle, Runnable {
}
