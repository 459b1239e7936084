/*
 * Checks that ConvertManager.init finds a click id either in a sticky broadcast or in a content
 * provider under the app's own package, stores it through ClickIdStorage with the name of its
 * source, and that getClickId reads it back. In each test the source is put in place before init
 * is called. The listener is also fed results directly, to show which payloads leave nothing
 * stored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConvertManagerTest {

  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * The action is the package name plus ClickIdFetcher.ACTION_SUFFIX, and the JSON text goes in
   * EXTRA_PAYLOAD. Because the intent is sticky, a receiver registered later still gets it.
   */
  private void sendSticky(String payload) {
    app.sendStickyBroadcast(
        new Intent(app.getPackageName() + ClickIdFetcher.ACTION_SUFFIX)
            .putExtra(ClickIdFetcher.EXTRA_PAYLOAD, payload));
  }

  @Test
  public void stickyBroadcastClickIdIsStoredAndReadBack() {
    sendSticky("{\"click_id\":\"ck-42\"}");
    new ConvertManager().init(app);
    assertEquals("ck-42", ConvertManager.getClickId(app));
    assertEquals("StickyBroadcast", ClickIdStorage.getClickIdInfo(app).getSource());
  }

  @Test
  public void malformedOrOtherSourcePayloadsAreIgnored() {
    // Three payloads follow: this non-JSON text, JSON without a click_id key, and a click id
    // tagged as ContentProvider. The test expects none of them to store anything.
    sendSticky("not json");
    ConvertManager manager = new ConvertManager();
    manager.init(app);
    // clickIdListener is reachable from this package, so results can be injected without a real
    // source.
    manager.clickIdListener.onClickIdResult(
        ClickIdSource.ClickIdSourceType.StickyBroadcast, "{\"other\":\"ck-1\"}");
    manager.clickIdListener.onClickIdResult(
        ClickIdSource.ClickIdSourceType.ContentProvider, "{\"click_id\":\"ck-2\"}");
    assertNull(ConvertManager.getClickId(app));
  }

  @Test
  public void contentProviderClickIdIsStored() {
    // Registers ClickIdProvider under the package name plus AUTHORITY_SUFFIX, the authority that
    // init's request is expected to query. The provider's fixed row supplies cp-7.
    Robolectric.setupContentProvider(
        ClickIdProvider.class, app.getPackageName() + ClickIdRequester.AUTHORITY_SUFFIX);
    new ConvertManager().init(app);
    assertEquals("cp-7", ConvertManager.getClickId(app));
    assertEquals("ContentProvider", ClickIdStorage.getClickIdInfo(app).getSource());
  }

  /** Answers every query with one row holding a click id. */
  public static class ClickIdProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
      // The one column is named by ClickIdRequester.COLUMN_CLICK_ID so the requester finds the id
      // there. Every query argument is ignored.
      MatrixCursor cursor = new MatrixCursor(new String[] {ClickIdRequester.COLUMN_CLICK_ID});
      cursor.addRow(new Object[] {"cp-7"});
      return cursor;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] a) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues v, String s, String[] a) {
      return 0;
    }
  }
}
