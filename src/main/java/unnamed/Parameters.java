/*
 * Immutable pair of a request url, with its query parameters already in it, and the headers to
 * send with it.
 */
package unnamed;

import java.util.Map;

/** A request's url with the common query parameters, and its headers. */
public class Parameters {
    public final String url;
    public final Map<String, String> headers;

    public Parameters(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }
}
