/*
 * Checks how AdTypeResolver chooses between its two lookup tables, using the shared INSTANCE and
 * the app context. The show count is kept in rows behind DataProvider.adsUri(), and
 * incrementCounter adds one show. resolveAdType reads that count on each call to pick a table, and
 * keys neither table holds give one default value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import cn.jpush.android.service.DataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdTypeResolverTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AdTypeResolver resolver = AdTypeResolver.INSTANCE;

    /** Below ten shows the legacy map answers; the tenth incrementCounter switches to the current map. */
    @Test
    public void resolvesThroughLegacyMapUntilTheTenthShow() {
        String legacy = resolver.resolveAdType(context, "native");
        assertFalse(legacy.isEmpty());
        // Nine increments leave the count one short of ten, so "native" must still give the legacy
        // answer.
        for (int i = 0; i < 9; i++) {
            resolver.incrementCounter(context);
        }
        assertEquals(legacy, resolver.resolveAdType(context, "native"));
        // "feed" resolves to something else, so the legacy table does not answer every key the
        // same way.
        assertNotEquals(legacy, resolver.resolveAdType(context, "feed"));

        // The tenth increment is the switch point: a count of 9 stays legacy and 10 moves to the
        // current table.
        resolver.incrementCounter(context);
        String current = resolver.resolveAdType(context, "native");
        assertFalse(current.isEmpty());
        assertNotEquals(legacy, current);
    }

    /** An unknown ad type, before and after ten shows, and a missing counter row all give the default. */
    @Test
    public void fallsBackToDefault() {
        String fallback = resolver.resolveAdType(context, "unknown");
        assertFalse(fallback.isEmpty());
        assertNotEquals(fallback, resolver.resolveAdType(context, "native"));
        for (int i = 0; i < 10; i++) {
            resolver.incrementCounter(context);
        }
        assertEquals(fallback, resolver.resolveAdType(context, "unknown"));
        assertNotEquals(fallback, resolver.resolveAdType(context, "native"));

        // With the counter rows deleted, even a known key resolves to the default, and a later
        // increment does not change that.
        context.getContentResolver().delete(DataProvider.adsUri(), null, null);
        resolver.incrementCounter(context);
        assertEquals(fallback, resolver.resolveAdType(context, "native"));
    }
}
