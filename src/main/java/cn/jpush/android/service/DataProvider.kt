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

class DataProvider : ContentProvider() {
    private lateinit var databaseHelper: AdDatabaseHelper

    companion object {
        @JvmField
        val AUTHORITY = decodeString(byteArrayOf(), byteArrayOf())
        @JvmField
        val ADS_TABLE = decodeString(byteArrayOf(), byteArrayOf())
        @JvmField
        val PREFS_NAME = decodeString(byteArrayOf(), byteArrayOf())

        val AD_URI: Uri = Uri.parse(decodeString(byteArrayOf(), byteArrayOf()))
        val SETTING_URI: Uri = Uri.parse(decodeString(byteArrayOf(), byteArrayOf()))
        val FLAG_URI: Uri = Uri.parse(decodeString(byteArrayOf(), byteArrayOf()))

        const val MATCH_ADS = 1
        const val MATCH_PREF_FIRST = 2
        const val MATCH_PREF_SECOND = 3

        private val URI_MATCHER = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(decodeString(byteArrayOf(), byteArrayOf()), decodeString(byteArrayOf(), byteArrayOf()), MATCH_ADS)
            addURI(decodeString(byteArrayOf(), byteArrayOf()), decodeString(byteArrayOf(), byteArrayOf()), MATCH_PREF_FIRST)
            addURI(decodeString(byteArrayOf(), byteArrayOf()), decodeString(byteArrayOf(), byteArrayOf()), MATCH_PREF_SECOND)
        }

        // Xor解码方法，用于解密字符串
        private fun xorDecode(encodedData: ByteArray, xorKey: ByteArray): ByteArray {
            val ed = encodedData
            val ek = xorKey
            val xorResult = ByteArray(ed.size + DataProvider::class.java.name.length - DataProvider::class.java.name.length)
            var detectIndex = 0
            for (i in xorResult.indices) {
                if (detectIndex >= ek.size) detectIndex = 0
                xorResult[i] = (ed[i].toInt() xor ek[detectIndex].toInt()).toByte()
                detectIndex++
            }
            return xorResult
        }

        private fun decodeString(encodedData: ByteArray, xorKey: ByteArray): String {
            return String(xorDecode(encodedData, xorKey), StandardCharsets.UTF_8)
        }
    }

    override fun onCreate(): Boolean {
        databaseHelper = AdDatabaseHelper(context!!)
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return when (URI_MATCHER.match(uri)) {
            MATCH_ADS -> {
                val db = databaseHelper.readableDatabase
                db.query(decodeString(byteArrayOf(), byteArrayOf()), projection, selection, selectionArgs, null, null, sortOrder)
            }
            MATCH_PREF_FIRST -> {
                MatrixCursor(arrayOf()).apply {
                    addRow(arrayOf(pushSwitch))
                }
            }
            MATCH_PREF_SECOND -> {
                MatrixCursor(arrayOf()).apply {
                    addRow(arrayOf(adSwitch))
                }
            }
            else -> throw IllegalArgumentException(decodeString(byteArrayOf(), byteArrayOf()) + uri)
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return when (URI_MATCHER.match(uri)) {
            MATCH_ADS -> {
                val db = databaseHelper.writableDatabase
                val id = db.insert(decodeString(byteArrayOf(), byteArrayOf()), null, values)
                context?.contentResolver?.notifyChange(uri, null)
                Uri.parse(decodeString(byteArrayOf(), byteArrayOf()) + id)
            }
            MATCH_PREF_FIRST -> {
                val flag = values?.getAsBoolean(decodeString(byteArrayOf(), byteArrayOf())) ?: false
                setPushSwitch(flag)
                context?.contentResolver?.notifyChange(uri, null)
                SETTING_URI
            }
            MATCH_PREF_SECOND -> {
                val enabled = values?.getAsBoolean(decodeString(byteArrayOf(), byteArrayOf())) ?: false
                setAdSwitch(enabled)
                context?.contentResolver?.notifyChange(uri, null)
                FLAG_URI
            }
            else -> {
                throw IllegalArgumentException(decodeString(byteArrayOf(), byteArrayOf()) + uri)
            }
        }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return when (URI_MATCHER.match(uri)) {
            MATCH_ADS -> {
                val db = databaseHelper.writableDatabase
                db.update(decodeString(byteArrayOf(), byteArrayOf()), values, selection, selectionArgs)
            }
            MATCH_PREF_FIRST -> {
                val flag = values?.getAsBoolean(decodeString(byteArrayOf(), byteArrayOf())) ?: false
                setPushSwitch(flag)
                context?.contentResolver?.notifyChange(uri, null)
                1
            }
            MATCH_PREF_SECOND -> {
                val enabled = values?.getAsBoolean(decodeString(byteArrayOf(), byteArrayOf())) ?: false
                setAdSwitch(enabled)
                context?.contentResolver?.notifyChange(uri, null)
                1
            }
            else -> {
                throw IllegalArgumentException(decodeString(byteArrayOf(), byteArrayOf()) + uri)
            }
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return when (URI_MATCHER.match(uri)) {
            MATCH_ADS -> {
                val db = databaseHelper.writableDatabase
                db.delete(decodeString(byteArrayOf(), byteArrayOf()), selection, selectionArgs)
            }
            else -> {
                throw IllegalArgumentException(decodeString(byteArrayOf(), byteArrayOf()) + uri)
            }
        }
    }

    override fun getType(uri: Uri): String? {
        return when (URI_MATCHER.match(uri)) {
            MATCH_ADS -> decodeString(byteArrayOf(), byteArrayOf())
            MATCH_PREF_FIRST -> decodeString(byteArrayOf(), byteArrayOf())
            MATCH_PREF_SECOND -> decodeString(byteArrayOf(), byteArrayOf())
            else -> throw IllegalArgumentException(decodeString(byteArrayOf(), byteArrayOf()) + uri)
        }
    }

    // Switch values are kept as 0/1 in shared preferences
    val adSwitch: Int
        get() = context?.getSharedPreferences(decodeString(byteArrayOf(), byteArrayOf()),
            Context.MODE_PRIVATE)?.getInt(decodeString(byteArrayOf(), byteArrayOf()),
            0) ?: 0

    val pushSwitch: Int
        get() = context?.getSharedPreferences(decodeString(byteArrayOf(), byteArrayOf()),
            Context.MODE_PRIVATE)?.getInt(decodeString(byteArrayOf(), byteArrayOf()),
            0
        ) ?: 0

    fun setAdSwitch(flag: Boolean) {
        context?.getSharedPreferences(decodeString(byteArrayOf(), byteArrayOf()),
            Context.MODE_PRIVATE
        )?.edit()?.putInt(
            decodeString(byteArrayOf(), byteArrayOf()),
            if (flag) 1 else 0)
            ?.apply()
    }

    fun setPushSwitch(flag: Boolean) {
        context?.getSharedPreferences(decodeString(byteArrayOf(), byteArrayOf()),
            Context.MODE_PRIVATE)?.edit()?.putInt(decodeString(byteArrayOf(), byteArrayOf()), if (flag) 1 else 0) ?.apply()
    }

    private class AdDatabaseHelper(context: Context) : SQLiteOpenHelper(
        context,
        decodeString(byteArrayOf(), byteArrayOf()), null, 1
    ) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(decodeString(byteArrayOf(), byteArrayOf()))
            db.execSQL(decodeString(byteArrayOf(), byteArrayOf()))
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            db.execSQL(decodeString(byteArrayOf(), byteArrayOf()))
            onCreate(db)
        }
    }
}
