/*
 * Routes typed cache reads and writes to a CacheStore through static methods, so callers need not
 * hold a store reference. Every operation comes in two shapes: one that looks up the store via
 * getInstance, and one that takes the store as its last argument. The first shape only calls the
 * second, and the store's own methods do all the work; nothing here converts, validates or
 * catches. The one shared state is the static instance field, which setInstance replaces and
 * getInstance reads on each call, so a store set later applies to every call made after it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CacheFacadeKt {

    /**
     * Public and writable, so assigning it directly has the same effect as calling setInstance;
     * null means no store has been chosen yet.
     */
    public static CacheStore instance;

    // Falls back to the default store while no store has been set.
    @NonNull
    public static CacheStore getInstance() {
        // The local copy makes the null check and the return use the same read. The fallback is
        // not written back, so instance stays null and createDefault is consulted again on every
        // call until a store is set.
        CacheStore store = instance;
        return store != null ? store : CacheStore.createDefault();
    }

    /**
     * Passing null clears the chosen store, after which getInstance falls back again.
     */
    public static void setInstance(@Nullable CacheStore store) {
        instance = store;
    }

    /**
     * Like every no-store overload here, this only looks up the current store and defers to the
     * overload that takes one. With no store set, getTotalSize() becomes
     * getTotalSize(CacheStore.createDefault()), which returns that store's getTotalSize.
     */
    public static long getTotalSize() {
        return getTotalSize(getInstance());
    }

    public static long getTotalSize(@NonNull CacheStore cache) {
        return cache.getTotalSize();
    }

    public static boolean contains(@NonNull String key) {
        return contains(key, getInstance());
    }

    public static boolean contains(@NonNull String key, @NonNull CacheStore cache) {
        return cache.contains(key);
    }

    /**
     * The default is handed to the store unchanged; the store's getObject decides whether and when
     * it is returned.
     */
    public static Object getObject(@NonNull String key, @Nullable Object defaultValue) {
        return getObject(key, defaultValue, getInstance());
    }

    public static Object getObject(@NonNull String key, @Nullable Object defaultValue, @NonNull CacheStore cache) {
        return cache.getObject(key, defaultValue);
    }

    /**
     * Unlike the next overload, this passes no default, so the store's one-argument getString
     * decides what a missing key yields.
     */
    public static String getString(@NonNull String key) {
        return getString(key, getInstance());
    }

    /**
     * There are two two-argument getString overloads, one taking a default String and one taking a
     * CacheStore. A call such as getString(key, null) matches both and does not compile; cast the
     * null to String or to CacheStore to pick one.
     */
    public static String getString(@NonNull String key, @Nullable String defaultValue) {
        return getString(key, defaultValue, getInstance());
    }

    public static String getString(@NonNull String key, @NonNull CacheStore cache) {
        return cache.getString(key);
    }

    public static String getString(@NonNull String key, @Nullable String defaultValue, @NonNull CacheStore cache) {
        return cache.getString(key, defaultValue);
    }

    public static void putString(@NonNull String key, @Nullable String value) {
        putString(key, value, getInstance());
    }

    public static void putString(@NonNull String key, @Nullable String value, @NonNull CacheStore cache) {
        cache.putString(key, value);
    }

    /**
     * The duration is passed through untouched. Its unit, and how zero or negative values are
     * treated, are set by the store, not here; the same holds for every other put overload with a
     * duration.
     */
    public static void putString(@NonNull String key, @Nullable String value, int duration) {
        putString(key, value, duration, getInstance());
    }

    public static void putString(@NonNull String key, @Nullable String value, int duration, @NonNull CacheStore cache) {
        cache.putString(key, value, duration);
    }

    public static JSONObject getJsonObject(@NonNull String key, @Nullable JSONObject defaultValue) {
        return getJsonObject(key, defaultValue, getInstance());
    }

    public static JSONObject getJsonObject(@NonNull String key, @Nullable JSONObject defaultValue, @NonNull CacheStore cache) {
        return cache.getJsonObject(key, defaultValue);
    }

    public static JSONObject getJsonObject(@NonNull String key) {
        return getJsonObject(key, getInstance());
    }

    public static JSONObject getJsonObject(@NonNull String key, @NonNull CacheStore cache) {
        return cache.getJsonObject(key);
    }

    public static void putJsonObject(@NonNull String key, @Nullable JSONObject value) {
        putJsonObject(key, value, getInstance());
    }

    public static void putJsonObject(@NonNull String key, @Nullable JSONObject value, @NonNull CacheStore cache) {
        cache.putJsonObject(key, value);
    }

    public static void putJsonObject(@NonNull String key, @Nullable JSONObject value, int duration) {
        putJsonObject(key, value, duration, getInstance());
    }

    public static void putJsonObject(@NonNull String key, @Nullable JSONObject value, int duration, @NonNull CacheStore cache) {
        cache.putJsonObject(key, value, duration);
    }

    public static JSONArray getJsonArray(@NonNull String key, @Nullable JSONArray defaultValue) {
        return getJsonArray(key, defaultValue, getInstance());
    }

    public static JSONArray getJsonArray(@NonNull String key, @Nullable JSONArray defaultValue, @NonNull CacheStore cache) {
        return cache.getJsonArray(key, defaultValue);
    }

    public static JSONArray getJsonArray(@NonNull String key) {
        return getJsonArray(key, getInstance());
    }

    public static JSONArray getJsonArray(@NonNull String key, @NonNull CacheStore cache) {
        return cache.getJsonArray(key);
    }

    public static void putJsonArray(@NonNull String key, @Nullable JSONArray value) {
        putJsonArray(key, value, getInstance());
    }

    public static void putJsonArray(@NonNull String key, @Nullable JSONArray value, @NonNull CacheStore cache) {
        cache.putJsonArray(key, value);
    }

    public static void putJsonArray(@NonNull String key, @Nullable JSONArray value, int duration) {
        putJsonArray(key, value, duration, getInstance());
    }

    public static void putJsonArray(@NonNull String key, @Nullable JSONArray value, int duration, @NonNull CacheStore cache) {
        cache.putJsonArray(key, value, duration);
    }

    /**
     * As with getString, getBytes(key, null) matches both the byte[] default overload and the
     * CacheStore overload and does not compile; cast the null to byte[] to pass no default.
     */
    public static byte[] getBytes(@NonNull String key, @Nullable byte[] defaultValue) {
        return getBytes(key, defaultValue, getInstance());
    }

    public static byte[] getBytes(@NonNull String key, @Nullable byte[] defaultValue, @NonNull CacheStore cache) {
        return cache.getBytes(key, defaultValue);
    }

    public static byte[] getBytes(@NonNull String key) {
        return getBytes(key, getInstance());
    }

    public static byte[] getBytes(@NonNull String key, @NonNull CacheStore cache) {
        return cache.getBytes(key);
    }

    public static void putBytes(@NonNull String key, @Nullable byte[] value) {
        putBytes(key, value, getInstance());
    }

    public static void putBytes(@NonNull String key, @Nullable byte[] value, @NonNull CacheStore cache) {
        cache.putBytes(key, value);
    }

    public static void putBytes(@NonNull String key, @Nullable byte[] value, int duration) {
        putBytes(key, value, duration, getInstance());
    }

    public static void putBytes(@NonNull String key, @Nullable byte[] value, int duration, @NonNull CacheStore cache) {
        cache.putBytes(key, value, duration);
    }

    public static Drawable getDrawable(@NonNull String key, @Nullable Drawable defaultValue) {
        return getDrawable(key, defaultValue, getInstance());
    }

    public static Drawable getDrawable(@NonNull String key, @Nullable Drawable defaultValue, @NonNull CacheStore cache) {
        return cache.getDrawable(key, defaultValue);
    }

    public static Drawable getDrawable(@NonNull String key) {
        return getDrawable(key, getInstance());
    }

    public static Drawable getDrawable(@NonNull String key, @NonNull CacheStore cache) {
        return cache.getDrawable(key);
    }

    public static void putDrawable(@NonNull String key, @Nullable Drawable value) {
        putDrawable(key, value, getInstance());
    }

    public static void putDrawable(@NonNull String key, @Nullable Drawable value, @NonNull CacheStore cache) {
        cache.putDrawable(key, value);
    }

    public static void putDrawable(@NonNull String key, @Nullable Drawable value, int duration) {
        putDrawable(key, value, duration, getInstance());
    }

    public static void putDrawable(@NonNull String key, @Nullable Drawable value, int duration, @NonNull CacheStore cache) {
        cache.putDrawable(key, value, duration);
    }

    public static Bitmap getBitmap(@NonNull String key, @Nullable Bitmap defaultValue) {
        return getBitmap(key, defaultValue, getInstance());
    }

    public static Bitmap getBitmap(@NonNull String key, @Nullable Bitmap defaultValue, @NonNull CacheStore cache) {
        return cache.getBitmap(key, defaultValue);
    }

    public static Bitmap getBitmap(@NonNull String key) {
        return getBitmap(key, getInstance());
    }

    public static Bitmap getBitmap(@NonNull String key, @NonNull CacheStore cache) {
        return cache.getBitmap(key);
    }

    public static void putBitmap(@NonNull String key, @Nullable Bitmap value) {
        putBitmap(key, value, getInstance());
    }

    public static void putBitmap(@NonNull String key, @Nullable Bitmap value, @NonNull CacheStore cache) {
        cache.putBitmap(key, value);
    }

    public static void putBitmap(@NonNull String key, @Nullable Bitmap value, int duration) {
        putBitmap(key, value, duration, getInstance());
    }

    public static void putBitmap(@NonNull String key, @Nullable Bitmap value, int duration, @NonNull CacheStore cache) {
        cache.putBitmap(key, value, duration);
    }

    /**
     * Returns Object rather than a typed value, so the caller must cast to whatever was stored
     * with putSerializable; unlike the other reads, there is no overload taking a default.
     */
    public static Object getSerializable(@NonNull String key) {
        return getSerializable(key, getInstance());
    }

    public static Object getSerializable(@NonNull String key, @NonNull CacheStore cache) {
        return cache.getSerializable(key);
    }

    public static void putSerializable(@NonNull String key, @Nullable Serializable value) {
        putSerializable(key, value, getInstance());
    }

    public static void putSerializable(@NonNull String key, @Nullable Serializable value, @NonNull CacheStore cache) {
        cache.putSerializable(key, value);
    }

    public static void putSerializable(@NonNull String key, @Nullable Serializable value, int duration) {
        putSerializable(key, value, duration, getInstance());
    }

    public static void putSerializable(@NonNull String key, @Nullable Serializable value, int duration, @NonNull CacheStore cache) {
        cache.putSerializable(key, value, duration);
    }

    /**
     * Since getInstance never returns null, calling this with no store set asks the fallback
     * store. It therefore cannot tell whether setInstance was ever called.
     */
    public static boolean isReady() {
        return isReady(getInstance());
    }

    public static boolean isReady(@NonNull CacheStore cache) {
        return cache.isReady();
    }

    /**
     * Returns int, while getTotalSize returns long; both only relay the store's answer.
     */
    public static int size() {
        return size(getInstance());
    }

    public static int size(@NonNull CacheStore cache) {
        return cache.size();
    }

    /**
     * T is inferred from the creator and the default, so the result needs no cast; the creator
     * must match the type that was stored, because the facade records no type itself.
     */
    public static <T> T getParcelable(@NonNull String key, @NonNull Parcelable.Creator<T> creator, @Nullable T defaultValue) {
        return getParcelable(key, creator, defaultValue, getInstance());
    }

    public static <T> T getParcelable(@NonNull String key, @NonNull Parcelable.Creator<T> creator, @Nullable T defaultValue, @NonNull CacheStore cache) {
        return cache.getParcelable(key, creator, defaultValue);
    }

    public static <T> T getParcelable(@NonNull String key, @NonNull Parcelable.Creator<T> creator) {
        return getParcelable(key, creator, getInstance());
    }

    public static <T> T getParcelable(@NonNull String key, @NonNull Parcelable.Creator<T> creator, @NonNull CacheStore cache) {
        return cache.getParcelable(key, creator);
    }

    /**
     * Writes accept any Parcelable, but reading it back needs the matching Creator; the store's
     * putParcelable decides how a null value is handled.
     */
    public static void putParcelable(@NonNull String key, @Nullable Parcelable value) {
        putParcelable(key, value, getInstance());
    }

    public static void putParcelable(@NonNull String key, @Nullable Parcelable value, @NonNull CacheStore cache) {
        cache.putParcelable(key, value);
    }

    public static void putParcelable(@NonNull String key, @Nullable Parcelable value, int duration) {
        putParcelable(key, value, duration, getInstance());
    }

    public static void putParcelable(@NonNull String key, @Nullable Parcelable value, int duration, @NonNull CacheStore cache) {
        cache.putParcelable(key, value, duration);
    }
}
