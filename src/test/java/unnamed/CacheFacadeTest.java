/*
 * Covers the top-level cache functions in CacheFacadeKt, which keep keyed values of many kinds in
 * one store. setInstance(null) before each test makes them use their default store, so no store
 * set elsewhere is used. Each value is read back with the getter for the kind it was put as. size
 * counts entries, and getTotalSize must be positive once something is stored.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Typed put/get through the facade's default store, which App's context places in its cache dir. */
@RunWith(RobolectricTestRunner.class)
public class CacheFacadeTest {

    @Before
    public void useDefaultStore() {
        CacheFacadeKt.setInstance(null);
    }

    @Test
    public void eachKindRoundTripsThroughTheDefaultStore() throws Exception {
        assertTrue(CacheFacadeKt.isReady());

        CacheFacadeKt.putString("s", "text");
        CacheFacadeKt.putJsonObject("o", new JSONObject().put("a", 1));
        CacheFacadeKt.putJsonArray("a", new JSONArray().put("x").put(2));
        CacheFacadeKt.putBytes("b", new byte[] {1, 2, 3});
        // A 2×2 bitmap with one red pixel at (1,1) checks that pixel positions survive the round
        // trip, not just the colours.
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(1, 1, Color.RED);
        CacheFacadeKt.putBitmap("bm", bitmap);
        CacheFacadeKt.putDrawable("d", new ColorDrawable(Color.BLUE));
        CacheFacadeKt.putSerializable("se", new ArrayList<>(Arrays.asList("p", "q")));
        CacheFacadeKt.putParcelable("p", new Point(3, 4));

        assertEquals("text", CacheFacadeKt.getString("s"));
        assertEquals(1, CacheFacadeKt.getJsonObject("o").getInt("a"));
        assertEquals("[\"x\",2]", CacheFacadeKt.getJsonArray("a").toString());
        assertArrayEquals(new byte[] {1, 2, 3}, CacheFacadeKt.getBytes("b"));
        assertEquals(Color.RED, CacheFacadeKt.getBitmap("bm").getPixel(1, 1));
        // A ColorDrawable comes back as a BitmapDrawable, so drawables are stored as bitmaps, and
        // the top-left pixel keeps the blue.
        assertEquals(Color.BLUE, ((BitmapDrawable) CacheFacadeKt.getDrawable("d")).getBitmap().getPixel(0, 0));
        assertEquals(Arrays.asList("p", "q"), CacheFacadeKt.getSerializable("se"));
        // A Parcelable is rebuilt through the CREATOR passed to the getter.
        assertEquals(new Point(3, 4), CacheFacadeKt.getParcelable("p", Point.CREATOR));
        // Eight puts under eight distinct keys give a size of 8.
        assertEquals(8, CacheFacadeKt.size());
        assertTrue(CacheFacadeKt.getTotalSize() > 0);

        // Missing keys, another kind than was put, and a put of null all read as missing.
        assertNull(CacheFacadeKt.getString("none"));
        // "b" holds bytes, so reading it as a string gives the default.
        assertEquals("def", CacheFacadeKt.getString("b", "def"));
        CacheFacadeKt.putString("s", null);
        assertFalse(CacheFacadeKt.contains("s"));
        // Putting null removes the key, so the count falls from 8 to 7.
        assertEquals(7, CacheFacadeKt.size());
    }

    @Test
    public void expiredEntryReadsAsMissing() throws Exception {
        // The third argument is a lifetime in seconds: 2 here, and 60 on the next line.
        CacheFacadeKt.putString("short", "soon gone", 2);
        CacheFacadeKt.putString("long", "stays", 60);
        assertEquals("soon gone", CacheFacadeKt.getString("short", "def"));

        // 2.1 seconds is past the 2-second lifetime of "short" but well inside the 60 of "long".
        Thread.sleep(2100);
        assertEquals("def", CacheFacadeKt.getString("short", "def"));
        assertFalse(CacheFacadeKt.contains("short"));
        assertEquals("stays", CacheFacadeKt.getString("long"));
        // The expired entry no longer counts, so only "long" remains in the size.
        assertEquals(1, CacheFacadeKt.size());
    }
}
