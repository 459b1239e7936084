/*
 * Drives one Robolectric activity through its lifecycle and reads ForegroundTracker's flags. The
 * app counts as foreground once an activity has started, and the screen flag is set on resume.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** App.onCreate registers the tracker; an activity's start and stop move the app's foreground flag. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundTrackerTest {

    @Test
    public void foregroundFollowsStartedActivities() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start();
        assertTrue(ForegroundTracker.INSTANCE.getAppForeground());

        controller.resume();
        assertTrue(ForegroundTracker.INSTANCE.getScreenOn());

        // A stop for a configuration change keeps the app in the foreground.
        controller.recreate();
        assertTrue(ForegroundTracker.INSTANCE.getAppForeground());

        // With no other activity started, this real stop clears the foreground flag, unlike the
        // stop inside recreate.
        controller.pause().stop();
        assertFalse(ForegroundTracker.INSTANCE.getAppForeground());
    }
}
