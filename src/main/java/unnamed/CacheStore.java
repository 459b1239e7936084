/*
 * Every typed put encodes its value to bytes and passes them to write, which names the file from
 * the key and writes a kind byte and an expiry long before the bytes. Every typed get goes through
 * read, which checks that header before loading the rest, and then decode turns the bytes back
 * into an object. write, read, size and getTotalSize are synchronized on the store; size and
 * getTotalSize scan the whole directory through liveFiles. createDefault keeps one shared instance
 * per cache directory. A get falls back to the caller's default whenever the entry is absent,
 * expired, of another kind or fails to decode.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.app.core.inits.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A cache kept as one file per key in a directory. A file holds the kind of value, the time it
 * expires at (0 for never) and the value's bytes, so a value read back is a copy of the one put.
 * Durations are in seconds; zero or less keeps the entry until it is replaced. An expired entry
 * reads as missing and is deleted. Putting null removes the key. Reading a key as another kind
 * than it was put with also reads as missing.
 */
public class CacheStore {

    /**
     * Kind codes are written as the first byte of every file; ANY is only a read filter and no
     * shown put stores it.
     */
    private static final int ANY = 0;
    private static final int STRING = 1;
    private static final int JSON_OBJECT = 2;
    private static final int JSON_ARRAY = 3;
    private static final int BYTES = 4;
    private static final int BITMAP = 5;
    private static final int DRAWABLE = 6;
    private static final int SERIALIZABLE = 7;
    private static final int PARCELABLE = 8;
    /** Kind byte plus expiry time. */
    private static final int HEADER = 9;

    /**
     * Replaced whenever the resolved directory changes, so callers holding an older instance keep
     * using the old directory.
     */
    private static CacheStore defaultStore;

    /**
     * Not created by the constructor; write makes it through isReady on the first put, and reads
     * before then simply find nothing.
     */
    private final File dir;

    public CacheStore(File dir) {
        this.dir = dir;
    }

    /**
     * The store in the app's cache directory, shared by every caller while that directory stays the
     * same.
     */
    public static synchronized CacheStore createDefault() {
        Context context = App.appContext;
        // Falls back to the JVM temp directory when App.appContext is null.
        File base = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, "CacheStore");
        // File.equals compares paths, so a new instance is made only when the base moves, for
        // example once appContext becomes set after a temp-directory fallback.
        if (defaultStore == null || !defaultStore.dir.equals(dir)) {
            defaultStore = new CacheStore(dir);
        }
        return defaultStore;
    }

    public boolean isReady() {
        // True if the directory exists or was just created; write turns the put into a delete when
        // this is false.
        return dir.isDirectory() || dir.mkdirs();
    }

    public boolean contains(String key) {
        // Any live entry counts whatever its kind; the value bytes are loaded too, and an expired
        // file met here is deleted.
        return read(key, ANY) != null;
    }

    /** Number of entries that have not expired. */
    public synchronized int size() {
        // Counts files whose header has not expired; neither the kind nor whether the value
        // decodes is checked.
        return liveFiles().length;
    }

    /** Bytes taken by the entries that have not expired. */
    public synchronized long getTotalSize() {
        long total = 0;
        for (File file : liveFiles()) {
            // file.length includes the 9-byte header, so one stored 100-byte string adds 109 to
            // the total.
            total += file.length();
        }
        return total;
    }

    public Object getObject(String key, Object defaultValue) {
        // ANY lets a value of whatever kind come back; the caller has to cast it.
        Entry entry = read(key, ANY);
        if (entry == null) {
            return defaultValue;
        }
        // A parcelable needs its creator, so it is handed back as its parcel bytes.
        Object value = entry.kind == PARCELABLE ? entry.data : decode(entry);
        // A value that fails to decode also falls back to defaultValue.
        return value != null ? value : defaultValue;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return (String) get(key, STRING, defaultValue);
    }

    public void putString(String key, String value) {
        putString(key, value, 0);
    }

    public void putString(String key, String value, int duration) {
        // Stored as UTF-8 bytes; decode reads them back with the same charset.
        write(key, STRING, value == null ? null : value.getBytes(StandardCharsets.UTF_8), duration);
    }

    public JSONObject getJsonObject(String key) {
        return getJsonObject(key, null);
    }

    public JSONObject getJsonObject(String key, JSONObject defaultValue) {
        return (JSONObject) get(key, JSON_OBJECT, defaultValue);
    }

    public void putJsonObject(String key, JSONObject value) {
        putJsonObject(key, value, 0);
    }

    public void putJsonObject(String key, JSONObject value, int duration) {
        // The JSON text is stored, so getJsonObject returns a newly parsed object rather than the
        // instance that was put.
        write(key, JSON_OBJECT, value == null ? null : value.toString().getBytes(StandardCharsets.UTF_8), duration);
    }

    public JSONArray getJsonArray(String key) {
        return getJsonArray(key, null);
    }

    public JSONArray getJsonArray(String key, JSONArray defaultValue) {
        return (JSONArray) get(key, JSON_ARRAY, defaultValue);
    }

    public void putJsonArray(String key, JSONArray value) {
        putJsonArray(key, value, 0);
    }

    public void putJsonArray(String key, JSONArray value, int duration) {
        write(key, JSON_ARRAY, value == null ? null : value.toString().getBytes(StandardCharsets.UTF_8), duration);
    }

    public byte[] getBytes(String key) {
        return getBytes(key, null);
    }

    public byte[] getBytes(String key, byte[] defaultValue) {
        return (byte[]) get(key, BYTES, defaultValue);
    }

    public void putBytes(String key, byte[] value) {
        putBytes(key, value, 0);
    }

    public void putBytes(String key, byte[] value, int duration) {
        // The array is written as given; a zero-length array is kept and reads back as an empty
        // array, while null removes the key.
        write(key, BYTES, value, duration);
    }

    public Bitmap getBitmap(String key) {
        return getBitmap(key, null);
    }

    public Bitmap getBitmap(String key, Bitmap defaultValue) {
        return (Bitmap) get(key, BITMAP, defaultValue);
    }

    public void putBitmap(String key, Bitmap value) {
        putBitmap(key, value, 0);
    }

    public void putBitmap(String key, Bitmap value, int duration) {
        // Stored as PNG, which Bitmap.compress writes losslessly, ignoring the quality argument.
        write(key, BITMAP, value == null ? null : png(value), duration);
    }

    public Drawable getDrawable(String key) {
        return getDrawable(key, null);
    }

    public Drawable getDrawable(String key, Drawable defaultValue) {
        return (Drawable) get(key, DRAWABLE, defaultValue);
    }

    public void putDrawable(String key, Drawable value) {
        putDrawable(key, value, 0);
    }

    /** The drawable is kept as the bitmap it draws and read back as a BitmapDrawable. */
    public void putDrawable(String key, Drawable value, int duration) {
        // Drawn into an ARGB_8888 bitmap by VectorBitmapHelper; if that yields null the key is
        // removed, just as for a null drawable.
        Bitmap bitmap = value == null ? null : VectorBitmapHelper.drawableToBitmap(value, Bitmap.Config.ARGB_8888);
        write(key, DRAWABLE, bitmap == null ? null : png(bitmap), duration);
    }

    public Object getSerializable(String key) {
        // There is no typed default; the caller casts the result, and a value that fails to
        // deserialize gives null.
        return get(key, SERIALIZABLE, null);
    }

    public void putSerializable(String key, Serializable value) {
        putSerializable(key, value, 0);
    }

    public void putSerializable(String key, Serializable value, int duration) {
        byte[] data = null;
        if (value != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The object graph is serialized into memory first, so a failure throws before the
            // file is touched and any earlier entry for the key stays in place.
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            } catch (IOException e) {
                // Unlike a failed disk write, which is silently dropped, a value that cannot be
                // serialized is reported to the caller.
                throw new IllegalArgumentException("Cannot serialize the value of " + key, e);
            }
            data = bytes.toByteArray();
        }
        write(key, SERIALIZABLE, data, duration);
    }

    public <T> T getParcelable(String key, Parcelable.Creator<T> creator) {
        return getParcelable(key, creator, null);
    }

    public <T> T getParcelable(String key, Parcelable.Creator<T> creator, T defaultValue) {
        // Only an entry stored by putParcelable matches; the raw bytes getObject returns for such
        // an entry can be passed through the same steps.
        Entry entry = read(key, PARCELABLE);
        if (entry == null) {
            return defaultValue;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(entry.data, 0, entry.data.length);
            // unmarshall leaves the position at the end, so it is reset to 0 before the creator
            // reads.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // The obtained parcel is recycled even if the creator throws.
            parcel.recycle();
        }
    }

    public void putParcelable(String key, Parcelable value) {
        putParcelable(key, value, 0);
    }

    public void putParcelable(String key, Parcelable value, int duration) {
        byte[] data = null;
        if (value != null) {
            Parcel parcel = Parcel.obtain();
            try {
                value.writeToParcel(parcel, 0);
                // marshall returns the parcel's raw bytes as an array, so the parcel can be
                // recycled right after.
                data = parcel.marshall();
            } finally {
                parcel.recycle();
            }
        }
        write(key, PARCELABLE, data, duration);
    }

    private Object get(String key, int kind, Object defaultValue) {
        Entry entry = read(key, kind);
        // A missing entry and one that fails to decode both give defaultValue.
        Object value = entry == null ? null : decode(entry);
        return value != null ? value : defaultValue;
    }

    /** The value of an entry of any kind but PARCELABLE, or null if its bytes do not decode. */
    private static Object decode(Entry entry) {
        // For BYTES this very array is returned, and read allocates a fresh one on every call.
        byte[] data = entry.data;
        try {
            switch (entry.kind) {
                case STRING:
                    return new String(data, StandardCharsets.UTF_8);
                case JSON_OBJECT:
                    return new JSONObject(new String(data, StandardCharsets.UTF_8));
                case JSON_ARRAY:
                    return new JSONArray(new String(data, StandardCharsets.UTF_8));
                case BYTES:
                    return data;
                case BITMAP:
                    // decodeByteArray returns null for bytes that are not an image, which then
                    // falls back to the default.
                    return BitmapFactory.decodeByteArray(data, 0, data.length);
                case DRAWABLE:
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    // System resources supply the display metrics because the store keeps no
                    // context of its own.
                    return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
                case SERIALIZABLE:
                    // A class that cannot be found or a corrupt stream lands in the catch below
                    // and gives null.
                    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
                        return in.readObject();
                    }
                default:
                    return null;
            }
        } catch (JSONException | IOException | ClassNotFoundException e) {
            return null;
        }
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private File fileFor(String key) {
        // A name-based UUID of the key's UTF-8 bytes, so the same key always maps to the same file
        // name and any key, whatever its characters, becomes a legal file name.
        return new File(dir, UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString());
    }

    private synchronized void write(String key, int kind, byte[] data, int duration) {
        File file = fileFor(key);
        // Null data means remove; when the directory cannot be made, the put also becomes a
        // delete.
        if (data == null || !isReady()) {
            file.delete();
            return;
        }
        // Seconds become an absolute millisecond time, and 1000L widens before multiplying so int
        // cannot overflow; e.g. 86400 gives now plus 86,400,000 ms, while 0 or less stores 0 for
        // no expiry.
        long expiresAt = duration > 0 ? System.currentTimeMillis() + duration * 1000L : 0L;
        // FileOutputStream truncates the file, so a shorter value leaves no trailing bytes behind,
        // which matters because read takes the value's length from the file size.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeByte(kind);
            out.writeLong(expiresAt);
            // No length field is written; read takes the value's size from the file length minus
            // HEADER.
            out.write(data);
        } catch (IOException e) {
            // A value that cannot be written is simply not cached.
            file.delete();
        }
    }

    /** The live entry of the key if it has the kind asked for (ANY for every kind), else null. */
    private synchronized Entry read(String key, int kind) {
        File file = fileFor(key);
        // A key never put, or a directory never created, reads as missing.
        if (!file.isFile()) {
            return null;
        }
        Entry entry = null;
        boolean expired;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int storedKind = in.readByte();
            expired = isExpired(in.readLong());
            // A kind mismatch returns null but keeps the file, so the entry stays readable as its
            // own kind.
            if (!expired && (kind == ANY || kind == storedKind)) {
                // Value length is the file length minus the 9-byte header; e.g. a 109-byte file
                // holds 100 bytes of value.
                byte[] data = new byte[(int) file.length() - HEADER];
                in.readFully(data);
                entry = new Entry(storedKind, data);
            }
        } catch (IOException e) {
            // Any read failure, such as a file shorter than its header, is handled like expiry, so
            // the file is removed.
            expired = true;
        }
        if (expired) {
            // Deletion comes after try-with-resources has closed the stream.
            file.delete();
        }
        return entry;
    }

    /** Files of entries that have not expired; expired ones are deleted on the way. */
    private File[] liveFiles() {
        // listFiles gives null when the directory does not exist or cannot be listed.
        File[] files = dir.listFiles();
        if (files == null) {
            return new File[0];
        }
        int live = 0;
        for (File file : files) {
            boolean expired;
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                // Only the header is read: the kind byte is skipped and the value is never loaded.
                in.readByte();
                expired = isExpired(in.readLong());
            } catch (IOException e) {
                expired = true;
            }
            if (expired) {
                file.delete();
            } else {
                // Survivors are packed into the front of the same array and then copied into one
                // of exact length.
                files[live++] = file;
            }
        }
        File[] result = new File[live];
        System.arraycopy(files, 0, result, 0, live);
        return result;
    }

    private static boolean isExpired(long expiresAt) {
        // An expiry of 0 never expires; otherwise the entry counts as expired from the stored
        // instant onward, inclusive.
        return expiresAt != 0 && System.currentTimeMillis() >= expiresAt;
    }

    /**
     * Holds a file's kind code and value bytes as read, before decode turns them into an object.
     */
    private static final class Entry {
        final int kind;
        final byte[] data;

        Entry(int kind, byte[] data) {
            this.kind = kind;
            this.data = data;
        }
    }
}
