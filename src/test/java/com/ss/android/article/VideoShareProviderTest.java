/*
 * Checks that the content URI VideoShareProvider builds, from a Context or from a package name
 * alone, is the same either way. Its scheme must be content and its authority must start with the
 * package name plus a dot. The resolver must hand back a local instance of the class. init is then
 * called with the application and with null, and the test only needs both calls to return without
 * throwing.
 */
package com.ss.android.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoShareProviderTest {

    /** The URI that init queries names the provider the manifest registers for this package. */
    @Test
    public void contentUriReachesTheRegisteredProvider() {
        Context context = RuntimeEnvironment.getApplication();
        String uri = VideoShareProvider.getContentUri(context);
        assertEquals(uri, VideoShareProvider.getContentUri(context.getPackageName()));
        Uri parsed = Uri.parse(uri);
        assertEquals(android.content.ContentResolver.SCHEME_CONTENT, parsed.getScheme());
        assertTrue(parsed.getAuthority().startsWith(context.getPackageName() + "."));
        // try-with-resources closes the client, and a null client means no provider is registered
        // under that authority.
        try (ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(parsed)) {
            assertNotNull(client);
            assertTrue(client.getLocalContentProvider() instanceof VideoShareProvider);
        }
        VideoShareProvider.init(context);
        VideoShareProvider.init(null);
    }
}
