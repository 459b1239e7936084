package unnamed;

public interface TaskRunnable extends TaskHandle, Runnable {
	/**
	 * Called on the main thread when the navigation bar setting changes; shown is true while the
	 * classic navigation bar is shown.
	 */
	void onNavigationBarChanged(boolean shown, NavigationBarStyle style);
}
