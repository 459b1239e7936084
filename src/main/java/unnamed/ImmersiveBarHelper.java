/*
 * Gives one activity a transparent status bar with content laid out under it, and applies it again
 * whenever ScreenNavObserver reports a navigation bar change. transparentStatusBar() must be
 * called before init(), because init applies the bars right away. Removal of the listener on
 * ON_DESTROY is hooked only when the activity is a LifecycleOwner.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Immersive bars for one activity: with transparentStatusBar() the status bar turns transparent
 * and the content is laid out under it. From init() on it hears ScreenNavObserver and applies the
 * bars again when the navigation bar changes, until the activity is destroyed.
 */
public final class ImmersiveBarHelper implements TaskRunnable {
	private final Activity activity;
	private boolean transparentStatusBar;

	private ImmersiveBarHelper(Activity activity) {
		this.activity = activity;
	}

	public static ImmersiveBarHelper with(Activity activity) {
		return new ImmersiveBarHelper(activity);
	}

	/** Whether this Android draws the bars the way this helper sets them (status bar colour from API 21). */
	public static boolean isImmersive() {
		// setStatusBarColor needs API 21, so run does nothing below that.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	/** The system's status bar height in pixels, 0 when the system defines none. */
	public static int statusBarHeight() {
		Resources resources = Resources.getSystem();
		int id = resources.getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 for an unknown resource, and Resources.getSystem reads the
		// platform's values, not the app's.
		return id != 0 ? resources.getDimensionPixelSize(id) : 0;
	}

	public ImmersiveBarHelper transparentStatusBar() {
		this.transparentStatusBar = true;
		return this;
	}

	public void init() {
		// Applied once immediately, before any navigation change arrives.
		run();
		final ScreenNavObserver observer = ScreenNavObserver.getInstance();
		observer.register(activity.getApplication());
		observer.addListener(this);
		if (activity instanceof LifecycleOwner) {
			((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
				if (event == Lifecycle.Event.ON_DESTROY) {
					// this is the helper, since a Java lambda does not rebind this.
					observer.removeListener(this);
				}
			});
		}
	}

	/** Applies the bars to the activity's window. */
	@Override
	public void run() {
		if (!isImmersive()) {
			return;
		}
		Window window = activity.getWindow();
		View decor = window.getDecorView();
		// OR-ing with the current visibility keeps flags set elsewhere; LAYOUT_STABLE keeps the
		// layout from jumping when bars show or hide.
		int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		if (transparentStatusBar) {
			// The translucent flag overrides any status bar colour, and
			// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			// Lets content draw under the now transparent status bar.
			flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		}
		decor.setSystemUiVisibility(flags);
	}

	/** A shown or hidden navigation bar resets the window's bar flags, so they are applied again. */
	@Override
	public void onNavigationBarChanged(boolean shown, NavigationBarStyle style) {
		run();
	}
}
