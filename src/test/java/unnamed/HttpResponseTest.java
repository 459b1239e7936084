/*
 * Checks three parts of HttpResponse. Header lookup searches the header array in order by name. A
 * response is stale only when it is both older than the limit and retried. Cookies come only from
 * the COOKIE_STORE attribute of an attached HttpContext.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.apache.http.Header;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.BasicHttpContext;
import org.junit.Test;

/** Plain JUnit, so the org.apache.http types are httpclient's own. */
public class HttpResponseTest {

    @Test
    public void headerLookupIgnoresCaseAndTakesTheFirst() {
        HttpResponse response = new HttpResponse();
        assertNull(response.getHeader("Content-Type"));
        response.setHeaders(new Header[] {
                new BasicHeader("Content-Type", "text/plain"),
                new BasicHeader("content-type", "text/html")});
        // Both headers match when case is ignored, and the earlier one in the array wins.
        assertEquals("text/plain", response.getHeader("CONTENT-TYPE"));
        assertNull(response.getHeader("ETag"));
    }

    @Test
    public void staleOnlyWhenOlderAndRetried() {
        // The timestamp is ten seconds old: older than the 5000 ms limit, yet not stale while the
        // retry count is zero.
        HttpResponse response = new HttpResponse().setTimestamp(new Date(System.currentTimeMillis() - 10_000));
        assertFalse(response.isStale(5000));
        response.setRetryCount(2);
        assertTrue(response.isStale(5000));
        // Even after retries, a response younger than the 60 000 ms limit is not stale.
        assertFalse(response.isStale(60_000));
    }

    @Test
    public void cookiesComeFromTheContextsCookieStore() {
        HttpResponse response = new HttpResponse();
        assertTrue(response.getCookies().isEmpty());
        BasicHttpContext context = new BasicHttpContext();
        response.setHttpContext(context);
        // A context with no cookie store still gives an empty list, not null.
        assertTrue(response.getCookies().isEmpty());

        BasicCookieStore store = new BasicCookieStore();
        store.addCookie(new BasicClientCookie("session", "abc"));
        // The store is looked up on each call, so adding it after setHttpContext is still seen.
        context.setAttribute(HttpClientContext.COOKIE_STORE, store);
        assertEquals("abc", response.getCookies().get(0).getValue());
    }
}
