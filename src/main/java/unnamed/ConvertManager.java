/*
 * Holds one process-wide manager that gathers a click id from two channels and starts launch
 * reporting. initWithConfig keeps the application context and may prefetch UAID info. It then
 * installs a content-provider requester whose success saves the click id, and starts a fetcher
 * whose sticky-broadcast results ClickIdListener parses and saves. Last, it configures an
 * EventReporter. Both save paths read appContext through getContext, and init sets that field
 * before any of these callbacks exist.
 */
package unnamed;

import android.content.Context;

import com.bytedance.ad.common.uaid.identity.UAIDDelegate;

import org.json.JSONException;
import org.json.JSONObject;

public class ConvertManager {

  public static final String SDK_NAME = "BDConvert";
  public Context appContext;

  public static ConvertManager getInstance() {
    return InstanceHolder.getInstance();
  }

  public static Context getContext(ConvertManager manager) {
    return manager.appContext;
  }

  public ConvertManager() {}

  /**
   * Static lookup through ClickIdStorage for the given context; it does not depend on init having
   * run.
   */
  public static String getClickId(Context context) {
    return ClickIdStorage.queryClickIdInfo(context).clickId;
  }

  public void init(Context context) {
    initWithConfig(context, null);
  }

  public ClickIdRequester clickIdRequester;
  public ClickIdFetcher clickIdFetcher;

  public final ClickIdListener clickIdListener = new ClickIdListener();

  /**
   * Only affects calls to initWithConfig made after it, which read the flag for the UAID prefetch
   * and pass it on to EventReporter.configure.
   */
  public void setUaidEnabled(boolean uaidEnabled) {
    this.uaidEnabled = uaidEnabled;
  }

  public boolean uaidEnabled = true;

  public void initWithConfig(Context context, AppLogApi appLog) {
    // The application context is stored, so the singleton holds no reference to the caller's
    // activity.
    appContext = context.getApplicationContext();

    if (uaidEnabled) {
      // 提前获取UAID信息
      UAIDDelegate.INSTANCE.getUAIDInfoAsync(appContext, null);
    }
    // 启动contentProvider 监听器
    if (clickIdRequester == null) {
      // The null checks mean repeated init calls reuse the first requester and fetcher, while the
      // EventReporter below is rebuilt on every call.
      clickIdRequester = new ClickIdRequester(context);
      clickIdRequester.setCallback(
          new ClickIdCallback() {
            @Override
            public void onFailure() {
              // do nothing
            }

            @Override
            public void onSuccess(String tag, String clickId) {
              // The tag argument is ignored; the id is saved with null nature and channel.
              ClickIdStorage.saveClickIdInfo(
                  getContext(ConvertManager.this),
                  new ClickIdInfo(clickId, null, null, ClickIdSource.ClickIdSourceType.ContentProvider));
            }
          });
    }

    // start fetch
    if (clickIdFetcher == null) {
      clickIdFetcher = new ClickIdFetcher(context, clickIdListener);
      clickIdFetcher.fetch();
    }

    eventReporter = new EventReporter();
    eventReporter.configure(appContext, appLog, uaidEnabled);
  }

  // clickId 通道监听器
  public class ClickIdListener implements ClickIdSource {

    @Override
    public void onClickIdResult(ClickIdSourceType sourceType, String clickId) {
      // Results from any source other than a sticky broadcast are dropped here.
      if (sourceType != ClickIdSourceType.StickyBroadcast) {
        return;
      }
      try {
        // The payload must be JSON text such as {"click_id":"abc"}, which saves "abc"; a malformed
        // payload or a missing key throws JSONException, and nothing is saved.
        String clickIdValue = new JSONObject(clickId).getString("click_id");
        ClickIdInfo clickIdInfo =
            new ClickIdInfo(clickIdValue, null, null, ClickIdSourceType.StickyBroadcast);
        ClickIdStorage.saveClickIdInfo(getContext(ConvertManager.this), clickIdInfo);
      } catch (JSONException e) {
        return;
      }
    }
  }

  public EventReporter eventReporter;

  public static class InstanceHolder {

    /**
     * Created when InstanceHolder is first initialized, which happens on the first getInstance
     * call.
     */
    public static final ConvertManager INSTANCE = new ConvertManager();

    public static ConvertManager getInstance() {
      return INSTANCE;
    }
  }
}
