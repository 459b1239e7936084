/*
 * Drives a cold start and checks the launcher's first screen. The application object must already
 * be App, with its static appContext set. The launcher class is taken from the package manager's
 * launch intent instead of being named in the test. After the activity is set up and the main
 * looper drained, its content tree is printed and the menu views are checked. dump walks the view
 * tree depth first and builds an indented outline, one line per view.
 */
package com.evvanex.sdapwflkht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.core.inits.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way Android does: App.onCreate (Robolectric runs the manifest's application),
 * then the launcher activity found through the manifest, and prints what its screen shows.
 * The README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsMenuAndAppList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof App);
        // appContext must be the very object the runner created, which shows App.onCreate ran
        // before any test code.
        assertEquals(context, App.appContext);

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the layout is attached
        // to a window before any view is queried.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs tasks posted to the main looper during startup, so the dump and the isShown checks
        // see their effects.
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        StringBuilder screen = new StringBuilder();
        dump(root, "", screen);
        System.out.println("Screen of " + launcher.getName() + ":\n" + screen);

        for (int id : new int[] {R.id.btn_dy_callback, R.id.btn_offline_map, R.id.btn_solitaire,
                R.id.btn_amap_permission, R.id.btn_jtransit, R.id.tv_random_number,
                R.id.app_recycler, R.id.recent_recycler}) {
            // isShown needs the view and all its ancestors visible and attached, and a missing id
            // throws a NullPointerException here instead of failing the assertion.
            assertTrue(activity.findViewById(id).isShown());
        }
        String number = ((TextView) activity.findViewById(R.id.tv_random_number)).getText().toString();
        // The text is also the assertion message, so a failure prints what was shown; the pattern
        // accepts 10 to 20 digits and nothing else.
        assertTrue(number, number.matches("[0-9]{10,20}"));
    }

    private static void dump(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids made at run time have no resource entry, and getResourceEntryName throws
                // Resources.NotFoundException (a RuntimeException) for them, so the raw number is
                // printed.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces, so a TextView two levels under the content frame
                // prints as four spaces, then "TextView", its id and its quoted text.
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
