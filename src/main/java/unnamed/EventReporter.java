/*
 * Sends a single launch_app report to a remote endpoint once a device id is known. configure
 * stores a context and a log instance and registers this object for that instance's callbacks.
 * onUserInfo, onOaidResult and onConfigChanged each call reportOnThread, which keeps the work off
 * the main thread and calls reportLaunchApp. That method runs under a class-wide lock, uses the
 * static launchReported flag so that only one report starts per process, builds the user, header
 * and body JSON, and posts it on a new thread through postJson.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ad.common.uaid.identity.UAIDDelegate;
import com.bytedance.applog.convert.IPIDProvider;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class EventReporter implements AppLogCallback, ReportListener {

  public static final String TAG = "Convert:EventReporter";

  public static final String REPORT_URL = "https://analytics.oceanengine.com/sdk/app/";
  /** Setting read at each send, so runs and tests can point the report here; REPORT_URL if unset. */
  public static final String REPORT_URL_SETTING = "convert.report.url";
  /**
   * Constant false, so postJson never adds the two extra request headers.
   */
  public static final Boolean USE_PPE = false;
  /**
   * Static, so one report at most is started per process across all instances; it is set before
   * the request is built, so a later failure is not retried.
   */
  public static Boolean launchReported = false;
  public Context context;
  /** The log instance whose callbacks this reporter hears: the caller's, or the facade's default. */
  public AppLogApi appLog;
  public boolean uaidEnabled = true;

  public static void sendReport(JSONObject params) {
    postJson(params);
  }

  /**
   * Writes params as the request body with 3-second connect and read timeouts. Any exception is
   * printed and swallowed, and the finally block disconnects whenever a connection was opened.
   */
  public static void postJson(JSONObject params) {
    HttpURLConnection conn = null;
    try {
      // A system property under REPORT_URL_SETTING overrides REPORT_URL when set.
      URL url = new URL(System.getProperty(REPORT_URL_SETTING, REPORT_URL));
      conn = (HttpURLConnection) url.openConnection();
      conn.setRequestMethod("POST");
      conn.setUseCaches(false);
      conn.setConnectTimeout(3000);
      conn.setReadTimeout(3000);
      if (USE_PPE) {
        conn.setRequestProperty("X-USE-PPE", "1");
        conn.setRequestProperty("X-TT-ENV", "ppe_ysa_uaid");
      }
      conn.setRequestProperty("Content-Type", "application/json");
      conn.setDoOutput(true);
      conn.setDoInput(true);
      conn.connect();
      OutputStream os = conn.getOutputStream();
      // getBytes uses the platform default charset.
      os.write(params.toString().getBytes());
      os.close();
      // reading the response code completes the request
      conn.getResponseCode();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
  }

  @Override
  public void onSendResult(boolean isSuccess, JSONObject result) {}

  @Override
  public void onEventSent(boolean isSuccess, JSONObject result) {}

  @Override
  public void onUserInfo(String did, String uid, String ssid) {
    // A newly known device id may now pass the check in reportLaunchApp, so the report is tried
    // again here.
    reportOnThread(this.context, this.appLog);
  }

  @Override
  public void onUserIdChanged(String userId, String oldUserId) {}

  /**
   * Static; written by onOaidResult and read when the header is built. While it is null, org.json
   * put drops the oaid key.
   */
  public static String oaid;

  @Override
  public void onOaidResult(AppLogCallback.OaidResult oaidResult) {
    oaid = oaidResult.oaid;
    reportOnThread(this.context, this.appLog);
  }

  /**
   * Static bridge called by the anonymous Runnable in reportOnThread.
   */
  public static void doReport(EventReporter reporter, Context context, AppLogApi appLogApi) {
    reporter.reportLaunchApp(context, appLogApi);
  }

  public void reportOnThread(final Context context, final AppLogApi appLogApi) {
    final EventReporter reporter = this;
    // On the main thread the work moves to a new thread, because reportLaunchApp can block up to
    // 5000 ms on the UAID lookup. Off the main thread it runs inline.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      new Thread(
              new Runnable() {
                @Override
                public void run() {
                  doReport(reporter, context, appLogApi);
                }
              })
          .start();
    } else {
      reportLaunchApp(context, appLogApi);
    }
  }

  public void configure(Context context, AppLogApi appLog, boolean uaidEnabled) {
    this.context = context;
    // With a null appLog the facade default is stored, and registration goes through the facade's
    // static setters instead.
    this.appLog = appLog != null ? appLog : AppLogFacade.getInstance();
    this.uaidEnabled = uaidEnabled;
    if (appLog != null) {
      appLog.setCallback(this);
      appLog.setReportListener(this);
    } else {
      AppLogFacade.setEventTracker(this);
      AppLogFacade.setAsyncCallback(this);
    }
  }

  public final void reportLaunchApp(Context context, AppLogApi appLogApi) {
    // The class-wide lock stops two callbacks on different threads from both passing the
    // launchReported check.
    synchronized (EventReporter.class) {
      if (launchReported) {
        return;
      }
      String deviceId = appLogApi.getDid();
      // With no device id or no context yet, the method returns before setting the flag, so a
      // later callback can try again.
      if (TextUtils.isEmpty(deviceId)) {
        return;
      }
      if (context == null) {
        return;
      }
      launchReported = true;
      try {
        String userId = appLogApi.getUserUniqueId();
        String packageName = context.getPackageName();
        String anpi = IPIDProvider.getClientAnpi();
        ClickIdInfo clickIdInfo = ClickIdStorage.getClickIdInfo(context);
        String clickId = clickIdInfo.clickId;
        String clickIdSource = clickIdInfo.getSource();
        String clickIdNature = clickIdInfo.clickIdNature;
        String openUdid = appLogApi.getOpenUdid();
        // An empty or 20-character openUdid is discarded; it is replaced by OpenUdidHelper's value
        // only when the device config enables it, and otherwise it stays empty.
        if (openUdid.isEmpty() || openUdid.length() == 20) {
          openUdid = "";
          AppLogConfig config = appLogApi.getDeviceInfo();
          if (config != null && config.isOpenUdidEnabled()) {
            openUdid = OpenUdidHelper.getOpenUdid(context);
          }
        }
        String channel = clickIdInfo.appChannel;
        // Seconds, not milliseconds: 1700000000123 ms becomes 1700000000.
        final long currentTime = System.currentTimeMillis() / 1000L;
        // user
        final JSONObject user = new JSONObject();
        user.put("user_unique_id", userId);

        // header
        final JSONObject header = new JSONObject();
        header.put("app_package", packageName);
        header.put("client_tun", anpi);
        header.put("click_id", clickId);
        header.put("sdk_version", "1.3.0.5");
        header.put("model", Build.MODEL);
        header.put("device_id", deviceId);
        header.put("open_udid", openUdid);
        header.put("os_version", "" + Build.VERSION.SDK_INT);
        header.put("oaid", oaid);
        header.put("os_name", "android");
        header.put("app_channel", channel);
        header.put("click_id_source", clickIdSource);
        header.put("click_id_nature", clickIdNature);
        if (uaidEnabled) {
          // Waits up to 5000 ms for UAID info, then parses its toString form into a JSON object
          // for the u_t entry.
          UaidInfo uaidInfo = UAIDDelegate.INSTANCE.getUAIDInfoSync(context, 5000L);
          header.put("u_t", new JSONObject(uaidInfo.toString()));
        }
        header.put("applog_sdk_version", AppLogFacade.getSdkVersionName());
        // body
        final JSONObject body = new JSONObject();
        body.put("user", user);
        body.put("header", header);
        body.put("event_name", "launch_app");
        body.put("local_time", String.valueOf(currentTime));
        // Posting on a separate thread lets the lock be released without waiting on the network.
        final Thread thread =
            new Thread(
                new Runnable() {
                  @Override
                  public void run() {
                    sendReport(body);
                  }
                });
        thread.start();
      } catch (Exception e) {
        // Any failure here leaves launchReported true, so no further report is attempted.
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onConfigChanged(
      boolean isNewUser,
      String openUdid,
      String newOpenUdid,
      String newSsId,
      String newUserId,
      String oldSsId,
      String oldUserId) {
    // A changed user or device config may supply the missing device id, so the report is tried
    // again.
    reportOnThread(this.context, this.appLog);
  }
}
