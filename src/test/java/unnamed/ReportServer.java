/*
 * A local HTTP server that parses each request body as JSON, tags it with the request path and
 * Content-Type, and queues it for await to filter. Starting it points the report.server property
 * at its port, and close puts the earlier value back. Tests therefore open it in
 * try-with-resources around the code under test.
 */
package unnamed;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A local report server for the ad tests; the "report.server" setting points at it while it runs. */
final class ReportServer implements AutoCloseable {
    private final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    private final HttpServer server;
    /**
     * Read as the object is built, before the constructor body overwrites the property.
     */
    private final String replaced = System.getProperty("report.server");

    ReportServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                // A body that is not JSON is printed and dropped, but the exchange still gets its
                // 200.
                JSONObject json = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                json.put("_path", exchange.getRequestURI().getPath());
                // _path and _type are the keys that await and the tests match on.
                json.put("_type", exchange.getRequestHeaders().getFirst("Content-Type"));
                received.add(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("report.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** The reports for this path whose field has this value, waiting up to timeoutMs for count of them. */
    List<JSONObject> await(String path, String field, String value, int count, long timeoutMs) throws InterruptedException {
        List<JSONObject> found = new ArrayList<>();
        long end = System.currentTimeMillis() + timeoutMs;
        while (found.size() < count) {
            // Each poll waits only for what is left of the deadline. A wait of zero or less
            // returns at once when the queue is empty, so a timeout ends the loop with whatever
            // was found.
            JSONObject json = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (json == null) break;
            // Reports for other paths or values are taken off the queue and discarded, so a later
            // await will not see them.
            if (path.equals(json.optString("_path")) && value.equals(json.optString(field))) found.add(json);
        }
        return found;
    }

    @Override
    public void close() {
        if (replaced == null) System.clearProperty("report.server");
        else System.setProperty("report.server", replaced);
        server.stop(0);
    }
}
