/*
 * Looks up a click id from a content provider whose authority is built from the app's own package,
 * then reports the result to a callback. setCallback stores the callback and runs the query at
 * once, on the calling thread. The cursor is read and closed before the callback is invoked, so
 * each request ends in exactly one onSuccess or onFailure.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Asks the click-id content provider (authority: package name + AUTHORITY_SUFFIX) for a click id
 * as soon as a callback is set, and hands the answer to that callback.
 */
public class ClickIdRequester {

  public static final String AUTHORITY_SUFFIX = ".convert.clickid";
  public static final String COLUMN_CLICK_ID = "click_id";
  public static final String COLUMN_TAG = "tag";

  public final Context context;
  public ClickIdCallback callback;

  public ClickIdRequester(Context context) {
    this.context = context;
  }

  public void setCallback(ClickIdCallback callback) {
    this.callback = callback;
    request();
  }

  /** The first row's click id; its tag column if present, else the authority, is the tag. */
  public void request() {
    String authority = context.getPackageName() + AUTHORITY_SUFFIX;
    String clickId = null;
    // The tag starts as the authority and is replaced only by a non-null tag column value from the
    // first row.
    String tag = authority;
    try (Cursor cursor =
        context.getContentResolver()
            .query(Uri.parse("content://" + authority), null, null, null, null)) {
      if (cursor != null && cursor.moveToFirst()) {
        int idColumn = cursor.getColumnIndex(COLUMN_CLICK_ID);
        int tagColumn = cursor.getColumnIndex(COLUMN_TAG);
        // A missing click_id column leaves clickId null, which ends in onFailure.
        clickId = idColumn < 0 ? null : cursor.getString(idColumn);
        if (tagColumn >= 0 && cursor.getString(tagColumn) != null) {
          tag = cursor.getString(tagColumn);
        }
      }
    } catch (RuntimeException e) {
      // No such provider, or it refused: treated as no answer.
    }
    // Null and empty ids both count as failure, and so do a query that threw and one that returned
    // no rows.
    if (TextUtils.isEmpty(clickId)) {
      callback.onFailure();
    } else {
      callback.onSuccess(tag, clickId);
    }
  }
}
