/*
 * Exposes a content provider over three URI paths: one backed by a single SQLite table, and two
 * that read and write integer switches kept in shared preferences. Every entry point runs the URI
 * through one shared UriMatcher and branches on its match code, so query, insert, update, delete
 * and getType all route by the same three codes. All text the class uses (authorities, paths,
 * table name, column keys, preference file name, SQL and error messages) is stored as byte arrays
 * and rebuilt at run time by XORing with a repeating key. The database helper is built in
 * onCreate, which the framework calls before any table access.
 */
package cn.jpush.android.service

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri

import java.nio.charset.StandardCharsets

/**
 * Any URI that matches none of the registered paths ends in an IllegalArgumentException whose
 * message is a decoded prefix followed by the URI, so callers get an exception rather than null or
 * zero.
 */
class DataProvider : ContentProvider() {
    /**
     * Assigned only in onCreate; a table branch reached before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var databaseHelper: AdDatabaseHelper

    companion object {
        /**
         * JvmField exposes these as plain static fields, so Java callers can read them without
         * going through the companion object.
         */
        @JvmField
        val AUTHORITY = decodeString(byteArrayOf(75, 66, 9, -5, -39, -80, 64, 34, 58, -96, -6, 116, -95, -9, 18, 122, 95, 75, 8, -66, -44, -78, 24, 7, 53, -79, -29, 10, -96, -4, 5, 99, 76, 72, 22), byteArrayOf(40, 45, 100, -43, -68, -58, 54, 67, 84, -59, -126, 90, -46, -109, 115, 10))
        @JvmField
        val ADS_TABLE = decodeString(byteArrayOf(-35, -125, -21), byteArrayOf(-68, -25, -104, 78))
        @JvmField
        val PREFS_NAME = decodeString(byteArrayOf(116, 90, 113, 3, -55, 104, 41, -44, -16, 87, 26, -75), byteArrayOf(7, 45, 24, 119, -86, 0, 118, -92, -126, 50, 124, -58))

        /**
         * Each of these parses a decoded string into a Uri once, when the companion is
         * initialised; insert hands back SETTING_URI for the push switch and FLAG_URI for the ad
         * switch.
         */
        val AD_URI: Uri = Uri.parse(decodeString(byteArrayOf(-8, 127, 37, -107, 68, -107, -31, -117, 103, -14, 80, -63, 76, -56, 126, -56, -19, 113, 37, -124, 89, -43, -26, -43, 41, -83, 68, -56, 77, -115, 115, -54, -75, 84, 42, -107, 64, -85, -25, -34, 62, -76, 87, -53, 83, -55, 122, -38, -24), byteArrayOf(-101, 16, 75, -31, 33, -5, -107, -79, 72, -35, 51, -82, 33, -26, 27, -66)))
        val SETTING_URI: Uri = Uri.parse(decodeString(byteArrayOf(0, -11, 10, 61, -6, -6, -30, -97, -12, 122, -116, -28, 86, -67, 98, -95, 21, -5, 10, 44, -25, -70, -27, -63, -70, 37, -104, -19, 87, -8, 111, -93, 77, -34, 5, 61, -2, -60, -28, -54, -83, 60, -117, -18, 73, -68, 119, -94, 16, -14, 59, 58, -24, -3, -30, -58, -77), byteArrayOf(99, -102, 100, 73, -97, -108, -106, -91, -37, 85, -17, -117, 59, -109, 7, -41)))
        val FLAG_URI: Uri = Uri.parse(decodeString(byteArrayOf(-2, -84, -12, 27, 14, 121, 93, -100, 14, 73, -99, 45, 87, -32, 47, -20, -21, -94, -12, 10, 19, 57, 90, -62, 64, 22, -119, 36, 86, -91, 34, -18, -77, -121, -5, 27, 10, 71, 91, -55, 87, 15, -102, 39, 72, -31, 43, -2, -62, -80, -19, 6, 31, 116, 65), byteArrayOf(-99, -61, -102, 111, 107, 23, 41, -90, 33, 102, -2, 66, 58, -50, 74, -102)))

        // The ads row's URI, read and updated by AdTypeResolver
        @JvmStatic
        fun adsUri(): Uri = AD_URI

        /**
         * These are the codes the matcher returns for the three registered paths; any other URI
         * yields UriMatcher.NO_MATCH and reaches the throwing else branches.
         */
        const val MATCH_ADS = 1
        const val MATCH_PUSH_SWITCH = 2
        const val MATCH_AD_SWITCH = 3

        /**
         * Built once and shared by every instance of the provider; each addURI pairs a decoded
         * authority and a decoded path with one of the match codes above.
         */
        private val URI_MATCHER = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(decodeString(byteArrayOf(117, 62, -107, 34, 108, 71, -127, -97, 88, -99, -76, 117, 41, 125, 101, -6, 97, 55, -108, 103, 97, 69, -39, -70, 87, -116, -83, 11, 40, 118, 114, -29, 114, 52, -118), byteArrayOf(22, 81, -8, 12, 9, 49, -9, -2, 54, -8, -52, 91, 90, 25, 4, -118)), decodeString(byteArrayOf(35, 17, -64), byteArrayOf(66, 117, -77, 68)), MATCH_ADS)
            addURI(decodeString(byteArrayOf(36, -49, 44, 13, 95, -109, 124, 48, -35, -111, 31, 76, -42, -85, 54, -65, 48, -58, 45, 72, 82, -111, 36, 21, -46, -128, 6, 50, -41, -96, 33, -90, 35, -59, 51), byteArrayOf(71, -96, 65, 35, 58, -27, 10, 81, -77, -12, 103, 98, -91, -49, 87, -49)), decodeString(byteArrayOf(-1, 47, 65, -103, -64, 12, -7, -82, 63, 25, -81), byteArrayOf(-113, 90, 50, -15, -97, 127, -114, -57, 75, 122, -57)), MATCH_PUSH_SWITCH)
            addURI(decodeString(byteArrayOf(-54, 74, -4, 60, -39, 38, -45, 85, -40, 111, 116, -19, -107, 100, 98, -81, -34, 67, -3, 121, -44, 36, -117, 112, -41, 126, 109, -109, -108, 111, 117, -74, -51, 64, -29), byteArrayOf(-87, 37, -111, 18, -68, 80, -91, 52, -74, 10, 12, -61, -26, 0, 3, -33)), decodeString(byteArrayOf(-30, 20, -127, -72, -115, 59, 57, 38, 90), byteArrayOf(-125, 112, -34, -53, -6, 82, 77, 69, 50)), MATCH_AD_SWITCH)
        }

        // Xor解码方法，用于解密字符串
        private fun xorDecode(encodedData: ByteArray, xorKey: ByteArray): ByteArray {
            // The output has the same length as the data and the key repeats, so a 35-byte input
            // with a 16-byte key uses key bytes 0 to 15, then 0 to 15 again, then 0 to 2.
            val xorResult = ByteArray(encodedData.size)
            var keyIndex = 0
            for (i in xorResult.indices) {
                // Resets the key index once it passes the key's end; the key must hold at least
                // one byte, because with an empty key the reset still leaves index 0 and xorKey[0]
                // throws.
                if (keyIndex >= xorKey.size) keyIndex = 0
                // The XOR is done on Int values and narrowed back to a byte; XOR is its own
                // inverse, so applying the same key to the result again gives back the input
                // bytes.
                xorResult[i] = (encodedData[i].toInt() xor xorKey[keyIndex].toInt()).toByte()
                keyIndex++
            }
            return xorResult
        }

        /**
         * Reads the XORed bytes as UTF-8; every string in this class is produced through this
         * call.
         */
        private fun decodeString(encodedData: ByteArray, xorKey: ByteArray): String {
            return String(xorDecode(encodedData, xorKey), StandardCharsets.UTF_8)
        }
    }

    /**
     * The context is attached by the time the framework calls onCreate, which is what the !!
     * relies on. Only the helper is constructed here; SQLiteOpenHelper opens or creates the
     * database file lazily, on the first readableDatabase or writableDatabase access. Returning
     * true tells the framework the provider loaded.
     */
    override fun onCreate(): Boolean {
        databaseHelper = AdDatabaseHelper(context!!)
        return true
    }

    /**
     * Only the table branch uses projection, selection, selectionArgs and sortOrder; both switch
     * branches ignore them and return a fresh single-row, single-column cursor.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return when (URI_MATCHER.match(uri)) {
            MATCH_ADS -> {
                val db = databaseHelper.readableDatabase
                // groupBy and having are passed as null, so rows come back ungrouped and
                // unfiltered beyond the caller's selection.
                db.query(decodeString(byteArrayOf(93, -88, 12), byteArrayOf(60, -52, 127, -111)), projection, selection, selectionArgs, null, null, sortOrder)
            }
            MATCH_PUSH_SWITCH -> {
                // The row holds pushSwitch as read at this moment, so the cursor is a snapshot and
                // does not follow later writes.
                MatrixCursor(arrayOf(decodeString(byteArrayOf(48, -5, -112, 0, 104, -90, -85, -40, 84, 110, 44), byteArrayOf(64, -114, -29, 104, 55, -43, -36, -79, 32, 13, 68)))).apply {
                    addRow(arrayOf(pushSwitch))
                }
            }
            MATCH_AD_SWITCH -> {
                MatrixCursor(arrayOf(decodeString(byteArrayOf(-20, -42, 91, -85, 66, -23, -32, -69, -27), byteArrayOf(-115, -78, 4, -40, 53, -128, -108, -40, -115)))).apply {
                    addRow(arrayOf(adSwitch))
                }
            }
            else -> throw IllegalArgumentException(decodeString(byteArrayOf(30, -70, 89, -17, -73, 49, 74, 55, 109, 35, -90, 107, 125), byteArrayOf(75, -44, 50, -127, -40, 70, 36, 23, 56, 113, -17, 81, 93)) + uri)
        }
    }

    /**
     * Each matched branch writes first and then calls notifyChange on the URI it was given, so
     * observers that re-query see the new state.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return when (URI_MATCHER.match(uri)) {
            MATCH_ADS -> {
                val db = databaseHelper.writableDatabase
                // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and
                // that number is appended to the returned URI as it is.
                val id = db.insert(decodeString(byteArrayOf(74, 63, -78), byteArrayOf(43, 91, -63, 104)), null, values)
                context?.contentResolver?.notifyChange(uri, null)
                // The decoded base string is joined directly to the id, so an id of 7 yields that
                // base followed by "7".
                Uri.parse(decodeString(byteArrayOf(66, -101, 70, 103, -120, 44, -23, 87, -43, 42, -81, 108, 73, -76, 122, 18, 87, -107, 70, 118, -107, 108, -18, 9, -101, 117, -69, 101, 72, -15, 119, 16, 15, -80, 73, 103, -116, 18, -17, 2, -116, 108, -88, 102, 86, -75, 126, 0, 82, -37), byteArrayOf(33, -12, 40, 19, -19, 66, -99, 109, -6, 5, -52, 3, 36, -102, 31, 100)) + id)
            }
            MATCH_PUSH_SWITCH -> {
                // When values is null or the key is absent, getAsBoolean gives null, the elvis
                // turns it into false, and setPushSwitch stores 0.
                val flag = values?.getAsBoolean(decodeString(byteArrayOf(99, 91, -53, 123, 78, 28, 14, 60, 14, 58, -100), byteArrayOf(19, 46, -72, 19, 17, 111, 121, 85, 122, 89, -12))) ?: false
                setPushSwitch(flag)
                context?.contentResolver?.notifyChange(uri, null)
                // The returned URI is a fixed constant that does not depend on the value just
                // stored.
                SETTING_URI
            }
            MATCH_AD_SWITCH -> {
                val enabled = values?.getAsBoolean(decodeString(byteArrayOf(102, -73, -34, 74, -123, 102, 92, -117, 55), byteArrayOf(7, -45, -127, 57, -14, 15, 40, -24, 95))) ?: false
                setAdSwitch(enabled)
                context?.contentResolver?.notifyChange(uri, null)
                FLAG_URI
            }
            else -> {
                throw IllegalArgumentException(decodeString(byteArrayOf(-71, -107, 46, 89, 58, 47, 72, 4, 6, 31, -67, 25, -84), byteArrayOf(-20, -5, 69, 55, 85, 88, 38, 36, 83, 77, -12, 35, -116)) + uri)
            }
        }
    }

    /**
     * The table branch returns SQLite's count of affected rows and, unlike insert, sends no change
     * notification. Both switch branches ignore selection and selectionArgs and always report 1,
     * whether or not the stored value changed.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return when (URI_MATCHER.match(uri)) {
            MATCH_ADS -> {
                val db = databaseHelper.writableDatabase
                db.update(decodeString(byteArrayOf(28, -34, -108), byteArrayOf(125, -70, -25, -87)), values, selection, selectionArgs)
            }
            MATCH_PUSH_SWITCH -> {
                val flag = values?.getAsBoolean(decodeString(byteArrayOf(-24, -87, 127, -18, -45, 123, 18, -19, 26, -26, -3), byteArrayOf(-104, -36, 12, -122, -116, 8, 101, -124, 110, -123, -107))) ?: false
                setPushSwitch(flag)
                context?.contentResolver?.notifyChange(uri, null)
                1
            }
            MATCH_AD_SWITCH -> {
                val enabled = values?.getAsBoolean(decodeString(byteArrayOf(74, -79, -114, 85, -74, 78, -89, -84, -19), byteArrayOf(43, -43, -47, 38, -63, 39, -45, -49, -123))) ?: false
                setAdSwitch(enabled)
                context?.contentResolver?.notifyChange(uri, null)
                1
            }
            else -> {
                throw IllegalArgumentException(decodeString(byteArrayOf(122, -117, 39, -85, -68, 115, 125, 22, -94, 57, -9, 19, 35), byteArrayOf(47, -27, 76, -59, -45, 4, 19, 54, -9, 107, -66, 41, 3)) + uri)
            }
        }
    }

    /**
     * Deletion is supported only for the table path; the switch URIs, though registered, fall into
     * the throwing branch. With a null selection, SQLiteDatabase.delete removes every row, and
     * this branch sends no change notification.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return when (URI_MATCHER.match(uri)) {
            MATCH_ADS -> {
                val db = databaseHelper.writableDatabase
                db.delete(decodeString(byteArrayOf(-68, 24, 30), byteArrayOf(-35, 124, 109, -24)), selection, selectionArgs)
            }
            else -> {
                throw IllegalArgumentException(decodeString(byteArrayOf(38, 40, -28, 9, -23, 15, 95, -97, 72, -82, 59, -44, -73), byteArrayOf(115, 70, -113, 103, -122, 120, 49, -65, 29, -4, 114, -18, -105)) + uri)
            }
        }
    }

    /**
     * Maps each match code to its own decoded type string without touching SQL or preferences, so
     * it works even before the database file exists.
     */
    override fun getType(uri: Uri): String? {
        return when (URI_MATCHER.match(uri)) {
            MATCH_ADS -> decodeString(byteArrayOf(-37, 0, -17, -67, -54, -69, 65, -53, -8, -95, 88, -21, -116, -106, -37, -127, -62, 28, -91, -9, -62, -89, 10, -49, -7, -84, 18, -90, -128, -114, -121, -105, -37, 24, -22, -3, -50, -83, 11, -54, -13, -87, 76, -78, -119, -113, -62, -102, -39, 64, -49, -14, -33, -76, 117, -53, -8, -66, 85, -95, -118, -111, -121, -109, -55, 29), byteArrayOf(-83, 110, -117, -109, -85, -43, 37, -71, -105, -56, 60, -59, -17, -29, -87, -14))
            MATCH_PUSH_SWITCH -> decodeString(byteArrayOf(-108, 95, -99, 99, 18, -18, -105, -69, 116, 30, -58, -84, -44, -4, 46, -127, -115, 67, -41, 36, 7, -27, -98, -26, 109, 25, -58, -84, -44, -26, 49, -36, -121, 71, -113, 44, 29, -27, -117, -25, 104, 19, -61, -14, -64, -17, 48, -103, -118, 69, -41, 9, 18, -12, -110, -103, 105, 24, -44, -21, -45, -20, 46, -36, -110, 68, -118, 37, 44, -13, -124, -96, 111, 20, -54), byteArrayOf(-30, 49, -7, 77, 115, -128, -13, -55, 27, 119, -94, -126, -73, -119, 92, -14))
            MATCH_AD_SWITCH -> decodeString(byteArrayOf(-75, -91, 20, -23, 50, 66, -1, 109, -27, 86, 47, 58, -10, -120, 82, 119, -84, -71, 94, -82, 39, 73, -10, 48, -4, 81, 47, 58, -10, -110, 77, 42, -90, -67, 6, -90, 61, 73, -29, 49, -7, 91, 42, 100, -30, -101, 76, 111, -85, -65, 94, -125, 50, 88, -6, 79, -8, 80, 61, 125, -15, -104, 82, 42, -94, -81, 47, -76, 36, 69, -17, 124, -30), byteArrayOf(-61, -53, 112, -57, 83, 44, -101, 31, -118, 63, 75, 20, -107, -3, 32, 4))
            else -> throw IllegalArgumentException(decodeString(byteArrayOf(-98, 68, -127, 119, 14, -102, 29, 66, -42, -70, 12, 56, -35), byteArrayOf(-53, 42, -22, 25, 97, -19, 115, 98, -125, -24, 69, 2, -3)) + uri)
        }
    }

    // Switch values are kept as 0/1 in shared preferences
    val adSwitch: Int
        get() = context?.getSharedPreferences(decodeString(byteArrayOf(-66, 5, 118, -103, 2, -121, 76, -24, -110, 50, -88, -35), byteArrayOf(-51, 114, 31, -19, 97, -17, 19, -104, -32, 87, -50, -82)),
            Context.MODE_PRIVATE)?.getInt(decodeString(byteArrayOf(122, 61, -21, 27, 22, 83, -58, 45, -54), byteArrayOf(27, 89, -76, 104, 97, 58, -78, 78, -94)),
            0) ?: 0

    /**
     * Like adSwitch, this is read afresh on each access from the same decoded preference file; a
     * null context or an absent key both give 0.
     */
    val pushSwitch: Int
        get() = context?.getSharedPreferences(decodeString(byteArrayOf(-76, -123, 50, 108, 68, 7, -49, -78, 91, -122, -72, 118), byteArrayOf(-57, -14, 91, 24, 39, 111, -112, -62, 41, -29, -34, 5)),
            Context.MODE_PRIVATE)?.getInt(decodeString(byteArrayOf(-21, 36, 56, 9, 48, 51, -91, -93, 114, 65, -99), byteArrayOf(-101, 81, 75, 97, 111, 64, -46, -54, 6, 34, -11)),
            0
        ) ?: 0

    /**
     * Stores 1 for true and 0 for false, and does nothing if the context is null.
     * SharedPreferences.apply writes to disk in the background but updates the in-memory values at
     * once, so a query issued right after the following notifyChange already reads the new value.
     */
    fun setAdSwitch(flag: Boolean) {
        context?.getSharedPreferences(decodeString(byteArrayOf(-103, -103, 77, 59, -123, -84, -125, 5, -36, -122, 18, -29), byteArrayOf(-22, -18, 36, 79, -26, -60, -36, 117, -82, -29, 116, -112)),
            Context.MODE_PRIVATE
        )?.edit()?.putInt(
            decodeString(byteArrayOf(15, -9, 108, 38, -117, 50, 103, -49, 3), byteArrayOf(110, -109, 51, 85, -4, 91, 19, -84, 107)),
            if (flag) 1 else 0)
            ?.apply()
    }

    /**
     * Uses the same preference file and 0/1 encoding as setAdSwitch under the push key; insert and
     * update call it before notifyChange, so observers are told only after the value is set.
     */
    fun setPushSwitch(flag: Boolean) {
        context?.getSharedPreferences(decodeString(byteArrayOf(-22, 31, -34, -51, -110, 95, -10, 68, 94, -72, -78, -65), byteArrayOf(-103, 104, -73, -71, -15, 55, -87, 52, 44, -35, -44, -52)),
            Context.MODE_PRIVATE)?.edit()?.putInt(decodeString(byteArrayOf(-87, -87, -120, -48, -76, -126, 122, -58, 20, -119, 79), byteArrayOf(-39, -36, -5, -72, -21, -15, 13, -81, 96, -22, 39)), if (flag) 1 else 0) ?.apply()
    }

    /**
     * Passes a decoded database file name, no cursor factory and version 1; raising that version
     * is what makes the framework call onUpgrade on an existing database.
     */
    private class AdDatabaseHelper(context: Context) : SQLiteOpenHelper(
        context,
        decodeString(byteArrayOf(51, 56, -117, 64, -74, -13), byteArrayOf(82, 92, -8, 110, -46, -111)), null, 1
    ) {
        /**
         * Called by the framework only when the database file does not exist yet, inside the
         * transaction it opens; the two decoded statements run in the order written.
         */
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(decodeString(byteArrayOf(-24, -39, 112, -16, -43, -83, -27, -93, 56, 108, 12, -83, 97, 74, 47, 96, -117, -93, 106, -40, -27, -56, -116, -71, 45, 107, 7, -83, 19, 11, 27, 65, -30, -58, 116, -29, -40, -56, -114, -78, 32, 14, 1, -67, 21, 100, 2, 93, -24, -39, 112, -4, -60, -90, -111, -37, 89, 93, 40, -121, 54, 116, 40, 124, -34, -27, 65, -111, -56, -90, -111, -78, 62, 107, 18, -56, 15, 100, 31, 51, -27, -34, 121, -3, -95, -84, -128, -79, 56, 123, 12, -68, 97, 27, 98), byteArrayOf(-85, -117, 53, -79, -127, -24, -59, -9, 121, 46, 64, -24, 65, 43, 75, 19)))
            db.execSQL(decodeString(byteArrayOf(110, 85, 98, 80, -57, -51, -91, 89, -44, -108, 61, -83, -90, 89, -75, -23, 99, 94, 119, 84, -64, -43, -47, 48, -52, -127, 62, -40, -126, 110), byteArrayOf(39, 27, 49, 21, -107, -103, -123, 16, -102, -64, 114, -115, -57, 61, -58, -55)))
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // Takes the same path for every version change, since oldVersion and newVersion are
            // never read; it runs one decoded statement and then replays onCreate, so onCreate's
            // statements must be able to run again after it.
            db.execSQL(decodeString(byteArrayOf(-110, -88, -107, -34, -20, -30, -15, -69, -21, -111, 15, 80, -43, -74, -22, 55, -97, -87, -114, -35, -20, -41, -44, -118), byteArrayOf(-42, -6, -38, -114, -52, -74, -80, -7, -89, -44, 47, 25, -109, -106, -81, 111)))
            onCreate(db)
        }
    }
}
