/*
 * Defines a content provider whose data operations all return empty results (0 or null), plus
 * helpers that build a content URI string by putting a package name between a decoded prefix and
 * suffix. The prefix and suffix are byte arrays XORed with a repeating key and read as UTF-8. init
 * builds that URI for the caller's own package and queries it through the content resolver. It
 * closes any cursor it gets and swallows every error.
 */
package com.ss.android.article;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;

public class VideoShareProvider extends ContentProvider {
    public static String getContentUri(Context context) {
        // Uses the context's package name. Each call passes fresh array literals, so the in-place
        // decoding never alters a later call's input.
        return new StringBuilder(decodeString(new byte[]{-5, 57, -78, 4, 24, 125, 49, 39, -25, -109}, new byte[]{-104, 86, -36, 112, 125, 19, 69, 29, -56, -68})).append(context.getPackageName()).append(decodeString(new byte[]{-111, -23, -118, -101, -50, -45, 53, 112, -45, 105, -1}, new byte[]{-65, -97, -29, -1, -85, -68, 70, 24, -78, 27, -102})).toString();
    }

    public static String getContentUri(String packageName) {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString(new byte[]{41, -2, 99, 120, 125, -28, -44, 60, 28, -115}, new byte[]{74, -111, 13, 12, 24, -118, -96, 6, 51, -94}));
        sb.append(packageName);
        sb.append(decodeString(new byte[]{-50, 33, -26, -71, -1, 45, -71, 116, -53, 7, 4}, new byte[]{-32, 87, -113, -35, -102, 66, -54, 28, -86, 117, 97}));
        return sb.toString();
    }

    /**
     * The data array is overwritten by the decode, so callers must pass an array they do not
     * reuse.
     */
    public static String decodeString(byte[] data, byte[] key) {
        return new String(xorBytes(data, key), StandardCharsets.UTF_8);
    }

    // XORs the data in place with the repeating key
    private static byte[] xorBytes(byte[] data, byte[] key) {
        // The key index wraps, so data of length 3 with a key of length 2 is XORed with key[0],
        // key[1] and key[0].
        int keyIndex = 0;
        for (int i = 0; i < data.length; i++) {
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
            data[i] ^= key[keyIndex];
            keyIndex++;
        }
        return data;
    }

    @Override // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        // Returning true tells the system the provider loaded.
        return true;
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    // android.content.ContentProvider
    public ParcelFileDescriptor openFile(Uri uri, String mode, CancellationSignal signal) {
        try {
            // The base ContentProvider has no file to open and signals that with
            // FileNotFoundException, which is turned into a null descriptor here.
            return super.openFile(uri, mode, signal);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        try {
            // The cursor contents are ignored; only the act of querying matters, and any failure,
            // including an unresolvable provider, is silently dropped.
            Cursor cursor = context.getContentResolver().query(Uri.parse(getContentUri(context)), null, null, null, null);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable ignored) {
        }
    }
}
