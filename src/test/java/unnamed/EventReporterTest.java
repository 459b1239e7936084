/*
 * Runs a local HTTP server that captures each POST body and points EventReporter's report URL
 * setting at it, then checks the launch_app event. The event is sent once per process, only once a
 * device id exists, and its header carries the click id, source and channel kept in
 * ClickIdStorage. EventReporter.launchReported is a static flag shared by every reporter in the
 * process, so each test resets it. The setting is restored afterwards, so later tests see the old
 * URL.
 */
package unnamed;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A plain Application, so each test starts AppLog and ConvertManager itself, in App's order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventReporterTest {

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Filled on the server's threads and drained with poll and a timeout, so a test can wait for a
   * report that arrives off its own thread.
   */
  private final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
  private HttpServer server;
  private String previousUrl;

  @Before
  public void startServer() throws Exception {
    // Port 0 lets the system pick a free port, which is read back through getAddress to build the
    // URL.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext(
        "/",
        exchange -> {
          bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
          // A length of -1 answers 200 with no response body.
          exchange.sendResponseHeaders(200, -1);
          exchange.close();
        });
    server.start();
    // setProperty returns the earlier value, which is kept so stopServer can put it back.
    previousUrl =
        System.setProperty(
            EventReporter.REPORT_URL_SETTING,
            "http://127.0.0.1:" + server.getAddress().getPort() + "/sdk/app/");
    // Without this reset, a launch reported by an earlier test in the same process would stop this
    // one from sending.
    EventReporter.launchReported = false;
  }

  @After
  public void stopServer() {
    server.stop(0);
    if (previousUrl == null) {
      System.clearProperty(EventReporter.REPORT_URL_SETTING);
    } else {
      System.setProperty(EventReporter.REPORT_URL_SETTING, previousUrl);
    }
  }

  @Test
  public void launchAppIsPostedOncePerProcessAfterTheDeviceId() throws Exception {
    // Stored before either init, so the report can carry ck-9 and the channel "store" from
    // storage.
    ClickIdStorage.saveClickIdInfo(
        app, new ClickIdInfo("ck-9", "store", null, ClickIdSource.ClickIdSourceType.StickyBroadcast));
    AppLogFacade.initInstance(app, new AppLogConfig(app.getPackageName()));
    ConvertManager.getInstance().init(app);

    String body = bodies.poll(10, SECONDS);
    assertNotNull(body);
    JSONObject json = new JSONObject(body);
    assertEquals("launch_app", json.getString("event_name"));
    // local_time is sent as a string in seconds; the check allows up to a minute of difference
    // from now.
    long localTime = Long.parseLong(json.getString("local_time"));
    assertTrue(Math.abs(System.currentTimeMillis() / 1000L - localTime) < 60);
    JSONObject header = json.getJSONObject("header");
    assertEquals(AppLogFacade.getInstance().getDid(), header.getString("device_id"));
    assertEquals(app.getPackageName(), header.getString("app_package"));
    assertEquals("ck-9", header.getString("click_id"));
    assertEquals("StickyBroadcast", header.getString("click_id_source"));
    assertEquals("store", header.getString("app_channel"));
    assertEquals("android", header.getString("os_name"));
    assertNotNull(header.getJSONObject("u_t"));

    // A later start in the same process registers a new reporter, which sends nothing.
    ConvertManager.getInstance().init(app);
    // Two seconds with nothing received show that the flag already set keeps the second reporter
    // silent.
    assertNull(bodies.poll(2, SECONDS));
  }

  @Test
  public void aCallerSuppliedLogInstanceReportsItsOwnDeviceId() throws Exception {
    // The instance is handed to initWithConfig before it is initialized. The report still goes out
    // once appLog.init runs, and it carries this instance's device id.
    AppLogApi appLog = AppLogFacade.createAppLogInstance();
    ConvertManager.getInstance().initWithConfig(app, appLog);
    appLog.init(app, new AppLogConfig(app.getPackageName()));

    String body = bodies.poll(10, SECONDS);
    assertNotNull(body);
    assertEquals(appLog.getDid(), new JSONObject(body).getJSONObject("header").getString("device_id"));
  }

  @Test
  public void nothingIsSentWhileTheDeviceIdIsEmpty() throws Exception {
    AppLogApi appLog = AppLogFacade.createAppLogInstance();
    EventReporter reporter = new EventReporter();
    // This instance is never initialized, so its device id stays empty. The flag stays false and
    // no body arrives within a second.
    reporter.configure(app, appLog, false);
    reporter.reportLaunchApp(app, appLog);

    assertFalse(EventReporter.launchReported);
    assertNull(bodies.poll(1, SECONDS));
  }
}
