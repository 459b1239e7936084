/*
 * Robolectric tests that exercise DataProvider only through the ContentResolver: the ads table's
 * full row cycle, the two switch URIs, and refusal of unknown paths. Column names are read from
 * the provider's own cursors rather than written into the tests, so the tests depend on column
 * positions, not names.
 */
package cn.jpush.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {

    /**
     * Every call in these tests goes through this resolver, as an app client's calls would.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    /**
     * JUnit makes a new instance for each test method, so this is read once per test.
     */
    private final Uri ads = DataProvider.adsUri();

    /**
     * With no args, null is passed as the selection args instead of an empty array; the result is
     * the matching row count.
     */
    private int countRows(String selection, String... args) {
        try (Cursor c = resolver.query(ads, null, selection, args.length == 0 ? null : args, null)) {
            return c.getCount();
        }
    }

    /** The table starts with its counter row; a row is inserted, read back, updated and deleted. */
    @Test
    public void adsRowInsertQueryUpdateDelete() {
        String key;
        String counter;
        // A fresh table holds exactly one row, whose second column is 0.
        try (Cursor c = resolver.query(ads, null, null, null, null)) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            // The first column is the key used for lookups by id, and the second is the counter.
            key = c.getColumnName(0);
            counter = c.getColumnName(1);
            assertEquals(0, c.getInt(1));
        }
        // A dir type, because ads addresses a set of rows, unlike the switches' item type.
        assertTrue(resolver.getType(ads).startsWith(ContentResolver.CURSOR_DIR_BASE_TYPE + "/"));

        ContentValues values = new ContentValues();
        values.put(counter, 5);
        // insert returns a URI with the new id as its last segment, which parseId reads.
        Uri row = resolver.insert(ads, values);
        long id = ContentUris.parseId(row);
        // Dropping the last segment must give back the ads URI exactly, so the id is appended
        // directly to it.
        assertEquals(ads, Uri.parse(row.toString().substring(0, row.toString().lastIndexOf('/'))));
        String byId = key + "=?";
        // The new row must match both its id and the inserted counter 5.
        assertEquals(1, countRows(byId + " AND " + counter + "=?", String.valueOf(id), "5"));

        values.put(counter, 7);
        // An update by id must affect exactly one row.
        assertEquals(1, resolver.update(ads, values, byId, new String[] {String.valueOf(id)}));
        // Exactly one row holds 7, since the starting row still holds 0.
        assertEquals(1, countRows(counter + "=?", "7"));
        assertEquals(1, resolver.delete(ads, byId, new String[] {String.valueOf(id)}));
        // After the delete, only the starting row remains.
        assertEquals(1, countRows(null));
    }

    /** Each switch starts at 0, is stored as 1/0 by insert and update, and reads back as a one-column cursor. */
    @Test
    public void bothSwitchesWrittenAndReadBack() {
        // The two switch URIs come from the Companion getters and must differ.
        Uri[] switches = {DataProvider.Companion.getSETTING_URI(), DataProvider.Companion.getFLAG_URI()};
        assertNotEquals(switches[0], switches[1]);
        for (Uri uri : switches) {
            // Each switch reads 0 in a fresh test application.
            assertEquals(0, readSwitch(uri));
            assertTrue(resolver.getType(uri).startsWith(ContentResolver.CURSOR_ITEM_BASE_TYPE + "/"));
            ContentValues values = new ContentValues();
            // A boolean is written, and readSwitch expects it back as 1 or 0.
            values.put(switchColumn(uri), true);
            // Insert on a switch returns the same URI, with no id appended.
            assertEquals(uri, resolver.insert(uri, values));
            assertEquals(1, readSwitch(uri));
            values.put(switchColumn(uri), false);
            assertEquals(1, resolver.update(uri, values, null, null));
            assertEquals(0, readSwitch(uri));
            // Both switches are left on, so the final checks can show that one switch's later
            // writes do not reset the other.
            values.put(switchColumn(uri), true);
            resolver.update(uri, values, null, null);
        }
        // Switch 0 still reads 1 after switch 1 was written, so the two are stored separately.
        assertEquals(1, readSwitch(switches[0]));
        assertEquals(1, readSwitch(switches[1]));
        // a switch is no table: deleting it is refused
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(switches[0], null, null));
    }

    /**
     * The column name comes from the provider's own cursor for that switch.
     */
    private String switchColumn(Uri uri) {
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            return c.getColumnName(0);
        }
    }

    /**
     * A switch must read as exactly one row with one column.
     */
    private int readSwitch(Uri uri) {
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            assertEquals(1, c.getColumnCount());
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            return c.getInt(0);
        }
    }

    /** A path the provider does not serve is refused by every operation, naming the URI. */
    @Test
    public void unknownUriRefused() {
        // A path one segment below ads, which the provider does not serve.
        Uri unknown = Uri.withAppendedPath(ads, "nothing");
        ContentValues values = new ContentValues();
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> resolver.query(unknown, null, null, null, null));
        // The message ends with the URI and has more text before it.
        assertTrue(e.getMessage().endsWith(unknown.toString()));
        assertNotEquals(unknown.toString(), e.getMessage());
        // Insert, update, delete and getType are refused the same way as query.
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(unknown, values));
        assertThrows(IllegalArgumentException.class, () -> resolver.update(unknown, values, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(unknown, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.getType(unknown));
    }
}
