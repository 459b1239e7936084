/*
 * Holds the state of one HTTP exchange: status, headers, body, charset, an optional file and open
 * stream, the client and context it used, and cache and retry flags. Setters return this, so calls
 * can be chained. Timing starts when the object is built, and complete or discard later stores the
 * elapsed time from startMillis and sets done. Discard also closes any stream. Headers and cookies
 * are read back on demand and come back as empty lists rather than null when nothing is held.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

public class HttpResponse {

    /**
     * Error codes are negative, unlike the STATUS_ categories below, which run from one to five.
     */
    public static final int ERROR_CANCELLED = -102;
    public static final int ERROR_NETWORK = -103;
    public static final int ERROR_TIMEOUT = -101;

    public static final int STATUS_CLIENT_ERROR = 5;
    public static final int STATUS_NOT_MODIFIED = 4;
    public static final int STATUS_REDIRECT = 2;
    public static final int STATUS_SERVER_ERROR = 3;
    public static final int STATUS_SUCCESS = 1;
    public byte[] body;
    public String charset;
    public boolean done;
    public long elapsedMillis;
    public Header[] headers;
    public DefaultHttpClient httpClient;
    public HttpContext httpContext;

    public String url;
    /**
     * Defaults to 200 and OK until a setter or the two-argument constructor changes them.
     */
    public int statusCode = 200;
    public String statusMessage = "OK";
    /**
     * Set when the object is built; isStale measures age against it unless setTimestamp replaces
     * it.
     */
    public Date timestamp = new Date();


    public File file;
    public boolean keepAlive;
    public boolean finished;

    public boolean fromCache;
    public Closeable stream;

    /**
     * Starts at one, and isStale never reports true while it stays at one.
     */
    public int retryCount = 1;
    /**
     * Captured when the object is built, so elapsedMillis covers everything from construction to
     * complete or discard.
     */
    public long startMillis = System.currentTimeMillis();

    public HttpResponse() {
    }

    public HttpResponse(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    /**
     * Records elapsed time like complete but leaves done false, and also releases the stream.
     */
    public HttpResponse discard() {
        this.elapsedMillis = System.currentTimeMillis() - this.startMillis;
        this.done = false;
        closeStream();
        return this;
    }

    public String getUrl() {
        return this.url;
    }

    public HttpResponse setUrl(String url) {
        this.url = url;
        return this;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public boolean isDone() {
        return this.done;
    }

    public HttpResponse setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public HttpResponse setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    /**
     * Clears the field after closing, so later calls and getters no longer reach the closed
     * stream.
     */
    public void closeStream() {
        IoUtils.closeQuietly(this.stream);
        this.stream = null;
    }

    public HttpResponse setTimestamp(Date date) {
        this.timestamp = date;
        return this;
    }

    public void setStream(Closeable closeable) {
        this.stream = closeable;
    }

    public DefaultHttpClient getHttpClient() {
        return this.httpClient;
    }

    /**
     * True only when the timestamp is older than timeMillis and the retry count is not one.
     * Example: a timestamp 10000 ms old, timeMillis 5000 and retryCount 2 give 10000 > 5000 and 2
     * != 1, so the response is stale. With retryCount 1, the same age is not stale.
     */
    public boolean isStale(long timeMillis) {
        long time = this.timestamp.getTime();
        long currentTimeMillis = System.currentTimeMillis();
        return currentTimeMillis - time > timeMillis && getRetryCount() != 1;
    }

    public HttpResponse markFromCache() {
        this.fromCache = true;
        return this;
    }

    public HttpResponse setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
        return this;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getElapsedMillis() {
        return this.elapsedMillis;
    }

    /**
     * Scans headers in order and returns the value of the first one whose name matches, ignoring
     * case. Returns null when no headers are set or none match. The argument must not be null once
     * headers hold any entry, because equalsIgnoreCase is called on it.
     */
    public String getHeader(String header) {
        if (this.headers == null) {
            return null;
        }
        for (int i = 0; i < this.headers.length; i++) {
            if (header.equalsIgnoreCase(this.headers[i].getName())) {
                return this.headers[i].getValue();
            }
        }
        return null;
    }

    /**
     * Arrays.asList gives a fixed-size view backed by the headers array, so set calls on the list
     * change this response's headers.
     */
    public List<Header> getHeaders() {
        if (this.headers == null) {
            return Collections.emptyList();
        }
        return Arrays.asList(this.headers);
    }

    public Date getTimestamp() {
        return this.timestamp;
    }

    public HttpResponse setFile(File file) {
        this.file = file;
        return this;
    }

    public String getStatusMessage() {
        return this.statusMessage;
    }

    public HttpResponse setHttpClient(DefaultHttpClient defaultHttpClient) {
        this.httpClient = defaultHttpClient;
        return this;
    }

    public HttpResponse setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public HttpResponse setCharset(String charset) {
        this.charset = charset;
        return this;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public HttpResponse setFinished(boolean finished) {
        this.finished = finished;
        return this;
    }

    public String getCharset() {
        return this.charset;
    }

    public boolean isFromCache() {
        return this.fromCache;
    }

    public File getFile() {
        return this.file;
    }

    public HttpResponse setHeaders(Header[] headers) {
        this.headers = headers;
        return this;
    }

    public HttpResponse setBody(byte[] body) {
        this.body = body;
        return this;
    }

    public HttpResponse setHttpContext(HttpContext httpContext) {
        this.httpContext = httpContext;
        return this;
    }


    public byte[] getBody() {
        return this.body;
    }

    /**
     * Marks the exchange done and clears finished; elapsedMillis is recomputed on every call.
     */
    public HttpResponse complete() {
        this.elapsedMillis = System.currentTimeMillis() - this.startMillis;
        this.done = true;
        this.finished = false;
        return this;
    }


    public boolean isKeepAlive() {
        return this.keepAlive;
    }


    /**
     * Looks up the cookie store that HttpClient keeps under the http.cookie-store context
     * attribute. A missing context or store yields an empty list.
     */
    public List<Cookie> getCookies() {
        HttpContext httpContext = this.httpContext;
        if (httpContext == null) {
            return Collections.emptyList();
        }
        CookieStore store = (CookieStore) httpContext.getAttribute("http.cookie-store");
        if (store == null) {
            return Collections.emptyList();
        }
        return store.getCookies();
    }
}
