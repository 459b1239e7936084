/*
 * Exercises each screen the launcher menu leads to, with a fresh MainActivity built before every
 * test. Nothing really starts: the test runner records started intents instead. open taps a
 * button, checks which class the recorded intent names and builds that activity from the same
 * intent. AskedPackages shadows the package manager to log which package names the app looks up,
 * so a test can install exactly the package the app checked for. The other tests act on the opened
 * screens through their views and fields, and read results from recorded intents, toasts and
 * isFinishing.
 */
package com.evvanex.sdapwflkht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ApplicationPackageManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.service.JTransitActivity;
import com.amap.api.maps.offlinemap.OfflineMapActivity;
import com.amap.api.offlineservice.AMapPermissionActivity;
import com.evvanex.sdapwflkht.adapter.ProductAdapter;
import com.jd.open.api.sdk.domain.kplunion.GoodsService.response.query.SolitaireActivity;
import com.umeng.socialize.douyin.DYCallbackActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.Bookmark;
import unnamed.ImmersiveBarHelper;
import unnamed.NavigationBarStyle;
import unnamed.ScreenNavObserver;
import unnamed.TaskRunnable;

/** The menu, app list, about and feedback screens, each reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * A new instance for each test, so its queue of recorded started intents always begins empty.
     */
    private MainActivity launcher;

    @Before
    public void startLauncher() {
        launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String nextStarted(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so repeated calls walk the starts
        // in order; if nothing was started it returns null and this line throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps a menu button and starts the activity it asked for. */
    private <T extends Activity> T open(int button, Class<T> type) {
        launcher.findViewById(button).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent passes on any extras the launcher put on it, as a real
        // start would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void menuButtonsStartTheirActivities() {
        int[] buttons = {R.id.btn_dy_callback, R.id.btn_offline_map, R.id.btn_solitaire,
                R.id.btn_amap_permission, R.id.btn_jtransit};
        Class<?>[] targets = {DYCallbackActivity.class, OfflineMapActivity.class, SolitaireActivity.class,
                AMapPermissionActivity.class, JTransitActivity.class};
        // buttons[i] is paired with targets[i], and each click is checked at once, so the two
        // arrays must stay the same length and order.
        for (int i = 0; i < buttons.length; i++) {
            launcher.findViewById(buttons[i]).performClick();
            assertEquals(targets[i].getName(), nextStarted(launcher));
        }
        // The offline map shows its screen (built from the map jar's packed assets) once its permissions are granted.
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        OfflineMapActivity map = open(R.id.btn_offline_map, OfflineMapActivity.class);
        // Only proves that onCreate put some view into the content frame, not what that view
        // shows.
        assertTrue(((ViewGroup) map.findViewById(android.R.id.content)).getChildCount() > 0);
    }

    /** Records the package names the app asks the package manager about. */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class AskedPackages extends ShadowApplicationPackageManager {
        /**
         * Static, so it is reachable from the test without the shadow instance; earlier lookups
         * stay in it until a test clears it.
         */
        static final List<String> asked = new ArrayList<>();

        @Implementation
        @Override
        protected PackageInfo getPackageInfo(String packageName, int flags) throws NameNotFoundException {
            asked.add(packageName);
            // Passing the call on keeps the normal behaviour, so a package that is not installed
            // still throws NameNotFoundException.
            return super.getPackageInfo(packageName, flags);
        }
    }

    @Test
    @Config(shadows = AskedPackages.class)
    @SuppressWarnings("unchecked")
    public void appItemOpensItsUrlOnlyWhenTheTargetAppIsInstalled() throws Exception {
        RecyclerView grid = launcher.findViewById(R.id.app_recycler);
        ProductAdapter shipped = (ProductAdapter) grid.getAdapter();
        assertEquals(0, shipped.getItemCount());
        // The shipped lists are empty, so one bookmark goes through the fragment's own click handler.
        Field handler = ProductAdapter.class.getDeclaredField("onItemClick");
        // setAccessible lets the test read the field whatever its access, reusing the handler the
        // fragment supplied instead of writing a new one.
        handler.setAccessible(true);
        Bookmark item = new Bookmark(android.R.drawable.sym_def_app_icon, "Shop", "https://example.com/item");
        // The new adapter shares that handler, so a click here runs the same install check and URL
        // start as a shipped item would.
        ProductAdapter adapter = new ProductAdapter(Collections.singletonList(item),
                (Function1<Bookmark, Unit>) handler.get(shipped));
        // createViewHolder and bindViewHolder are the public RecyclerView.Adapter wrappers around
        // onCreateViewHolder and onBindViewHolder; view type 0 and position 0 pick the only item.
        ProductAdapter.VestJumpAppViewHolder holder = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals("Shop", ((TextView) holder.itemView.findViewById(R.id.oOOOoOooOooooOoO)).getText().toString());
        assertNotNull(((ImageView) holder.itemView.findViewById(R.id.l1lL1lLlL1111l1)).getDrawable());

        // Cleared just before the click, so asked.get(0) is the first package this item's click
        // looked up.
        AskedPackages.asked.clear();
        holder.itemView.performClick();
        // While that package is missing, the click starts nothing and only shows a toast.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());

        PackageInfo target = new PackageInfo();
        // The target package is never written into the test; whatever name the first click asked
        // about is installed, so the second click finds it.
        target.packageName = AskedPackages.asked.get(0);
        shadowOf(launcher.getPackageManager()).installPackage(target);
        // Now the lookup succeeds, and the handler starts an ACTION_VIEW intent whose data is the
        // bookmark's URL.
        holder.itemView.performClick();
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(item.getUrl(), open.getDataString());
    }

    @Test
    public void aboutShowsVersionStartsItsLinksAndHomeFinishes() throws Exception {
        JTransitActivity about = open(R.id.btn_jtransit, JTransitActivity.class);
        // Read at run time, so the check holds for any versionName the build sets.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals(about.getString(R.string.version_format, version), about.versionText.getText().toString());
        assertEquals(Color.TRANSPARENT, about.getWindow().getStatusBarColor());
        // The status bar is transparent, and the root is padded by exactly the height
        // ImmersiveBarHelper reports for it.
        assertEquals(ImmersiveBarHelper.statusBarHeight(), about.rootLayout.getPaddingTop());

        about.shareView.performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        // The share click wraps its intent in a chooser, so the real intent is the chooser's
        // EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        // Only the end of the link is fixed: it must finish with "=" followed by this package
        // name.
        assertTrue(share.getDataString().endsWith("=" + about.getPackageName()));
        about.offlineMapView.performClick();
        assertEquals(OfflineMapActivity.class.getName(), nextStarted(about));
        about.callbackView.performClick();
        assertEquals(DYCallbackActivity.class.getName(), nextStarted(about));

        ViewGroup toolbar = about.findViewById(R.id.toolbar);
        // The toolbar's navigation button is found by its type among the children, and clicking
        // every ImageButton there must finish the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(about.isFinishing());
    }

    @Test
    public void navigationBarSettingReachesListenersAsStyle() {
        JTransitActivity about = open(R.id.btn_jtransit, JTransitActivity.class);
        List<String> heard = new ArrayList<>();
        // Only onNavigationBarChanged matters here; run is required by TaskRunnable and is left
        // empty.
        TaskRunnable listener = new TaskRunnable() {
            @Override
            public void run() {
            }

            @Override
            public void onNavigationBarChanged(boolean shown, NavigationBarStyle style) {
                heard.add(shown + " " + style);
            }
        };
        // getInstance hands back one shared observer, so the listener is removed at the end.
        ScreenNavObserver observer = ScreenNavObserver.getInstance();
        observer.addListener(listener);
        for (int value : new int[] {0, 1, 2}) {
            // The setting is written directly, and onChange is called by hand, as the content
            // observer would be called when the setting changes.
            Settings.System.putInt(about.getContentResolver(), "navigationbar_is_min", value);
            observer.onChange(false);
        }
        observer.removeListener(listener);
        // Trace: 0 gives shown with CLASSIC, 1 gives hidden with GESTURES and 2 gives hidden with
        // CLASSIC, so only 0 means shown and only 1 means gestures.
        assertEquals(Arrays.asList("true CLASSIC", "false GESTURES", "false CLASSIC"), heard);
    }

    @Test
    public void feedbackSendsBothInputsAndCloses() {
        SolitaireActivity feedback = open(R.id.btn_solitaire, SolitaireActivity.class);
        assertEquals(feedback.getColor(R.color.mnmmmmMmmmMmMmMnmM), feedback.getWindow().getStatusBarColor());
        EditText content = feedback.findViewById(R.id.mmMmMmmnmMnnmmMn);
        EditText contact = feedback.findViewById(R.id.i11iiiiiIiIiI1i);
        content.setText("Works well");
        contact.setText("me@example.com");
        // With both fields filled, submit shows a toast and empties both fields, but the screen
        // stays open until the other button is clicked.
        feedback.findViewById(R.id.nmnmmnnNmnNnN).performClick();
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertEquals("", content.getText().toString());
        assertEquals("", contact.getText().toString());

        // This button finishes the activity.
        feedback.findViewById(R.id.nmnNmmmnnNnNnmnN).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackNamesTheEmptyInputAndKeepsTheOther() {
        SolitaireActivity feedback = open(R.id.btn_solitaire, SolitaireActivity.class);
        EditText content = feedback.findViewById(R.id.mmMmMmmnmMnnmmMn);
        EditText contact = feedback.findViewById(R.id.i11iiiiiIiIiI1i);
        View submit = feedback.findViewById(R.id.nmnmmnnNmnNnN);

        contact.setText("me@example.com");
        // Content is empty here, and the filled contact field must survive the refused submit.
        submit.performClick();
        String contentMissing = ShadowToast.getTextOfLatestToast();
        assertEquals("me@example.com", contact.getText().toString());

        contact.setText("");
        content.setText("Works well");
        // Now only contact is empty, and the content text must be kept.
        submit.performClick();
        String contactMissing = ShadowToast.getTextOfLatestToast();
        assertEquals("Works well", content.getText().toString());

        assertFalse(contentMissing.isEmpty());
        assertFalse(contactMissing.isEmpty());
        // The two toasts differ, so the message tells which input is missing, and neither refused
        // submit closes the screen.
        assertNotEquals(contentMissing, contactMissing);
        assertFalse(feedback.isFinishing());
    }
}
