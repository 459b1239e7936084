/*
 * Declares the full set of operations of an event-logging client, with no state or behaviour of
 * its own. The groups are: setup through the two init overloads; event reporting through the
 * onEvent, onEventV3, onCustomEvent and track methods; request headers and common parameters;
 * identity getters and setters; A/B config access; and the registration of observers, listeners,
 * providers and callbacks. Many registrations come as add/remove or set/remove pairs on the same
 * type, and implementers own whatever state these calls build up. Nullness and thread annotations
 * on each member are the only contract stated here.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface AppLogApi {
    void flush();

    @Deprecated
    String getAid();

    @NonNull
    String getAppId();

    Context getContext();

    @NonNull
    String getDid();

    /**
     * Unlike most string getters here, the header may be null, so callers must check before
     * reading fields from it.
     */
    @Nullable
    JSONObject getHeader();

    @NonNull
    String getSdkVersion();

    boolean isStarted();

    void attachActivity(Activity activity);

    boolean isViewIgnored(View view);

    void setChannel(@NonNull String channel);

    void ignorePage(Object page);

    void setUserIds(@Nullable String primaryId, @Nullable String secondaryId);

    ClientSettings getClientSettings();

    void onEvent(@NonNull String event, @Nullable JSONObject params);

    void setTrackData(JSONObject data);

    void addHeader(@NonNull String key, @NonNull String value);

    void setUserUniqueId(@Nullable String id);

    /**
     * Three-argument init; the Activity is not annotated, and the two-argument overload further
     * down takes only Context and config.
     */
    void init(@NonNull Context context, @NonNull AppLogConfig config, Activity activity);

    void setAdId(String adId);

    String getAdId();

    void setActivityObserver(ActivityObserver observer);

    void activateDevice(@NonNull Context context);

    void setEventFilterList(List<String> events, boolean block);

    boolean isPrivacyMode();

    boolean isNewUser();

    void setCommonParams(HashMap<String, Object> params);

    void addDataObserver(DataObserver observer);

    @NonNull
    String getSessionId();

    void setViewName(Object view, String name);

    void setEncryptEnabled(boolean enabled);

    void setLanguage(@NonNull String language);

    @NonNull
    JSONObject getAbConfig();

    void setHeaderProvider(HeaderProvider provider);

    /**
     * Profile changes come as updateProfile and removeProfile, which report through a
     * JsonResultCallback, and as appendProfile and setProfileValues, which take no callback.
     */
    void updateProfile(JSONObject profile, JsonResultCallback callback);

    void pullAbConfig();

    void removeDataObserver(DataObserver observer);

    @Nullable
    AppLogConfig getInitConfig();

    boolean isClassIgnored(Class<?> type);

    @NonNull
    String getInstallId();

    @NonNull
    String getOpenUdid();

    void setFlushInterval(long interval);

    int getLaunchFrom();

    void setUserAgent(String userAgent);

    void appendProfile(JSONObject profile);

    @AnyThread
    void addStateListener(@Nullable StateListener listener);

    void setProfileValues(JSONObject profile);

    @NonNull
    String getUdid();

    void setViewProperties(View view, JSONObject properties);

    void removeHeader(@NonNull String key);

    void setEventHandler(@NonNull EventHandler handler);

    @Nullable
    String getUserUniqueId();

    void setAccount(Account account);

    void setAbVersion(String version);

    void clearData();

    boolean isAutoTrackEnabled();

    /**
     * Not deprecated, although the setter setDebugMode further down is.
     */
    boolean isDebugMode();

    void addHeaders(Map<String, String> headers);

    void addIgnoredClasses(Class<?>... classes);

    /**
     * Bundle counterpart of the JSONObject onEvent; both forms also have a level-taking overload.
     */
    void onEvent(@NonNull String event, @Nullable Bundle params);

    void trackView(View view);

    void resetSession();

    void setClientSettings(ClientSettings settings);

    void setRegion(@NonNull String region);

    void setLaunchTime(Long time);

    /**
     * Separate from pauseTracking and resumeTracking, which both require a non-null Context.
     */
    void stopTracking();

    @Nullable
    AppInfoProvider getAppInfoProvider();

    void addSessionListener(SessionListener listener);

    @Nullable
    LaunchInfo getLaunchInfo();

    @NonNull
    String getSsid();

    void setViewId(@NonNull View view, @NonNull String id);

    void setPlatform(String platform);

    void setAbConfig(JSONObject config);

    @Nullable
    EventHandler getEventHandler();

    /**
     * Requires a non-null Context; resumeTracking takes the same argument type.
     */
    void pauseTracking(@NonNull Context context);

    void setTracerData(JSONObject data);

    void setBlockedEventNames(String[] events);

    boolean isAutoFlushEnabled();

    EventBuilder newEvent(@NonNull String event);

    void onEvent(@NonNull String event, @Nullable JSONObject params, int level);

    @Nullable
    <T> T getAbConfigValue(String key, T defaultValue);

    void setPageProperties(Object page, JSONObject properties);

    void setMonitor(AppLogMonitor monitor);

    void setViewTag(@NonNull View view, @NonNull String tag);

    void addTrackedClasses(Class<?>... classes);

    ProfileController getProfileController();

    boolean isEventUploadEnabled();

    RequestEncryptor getRequestEncryptor();

    @NonNull
    String getClientUdid();

    void removeSessionListener(SessionListener listener);

    /**
     * Registers with ObserverOptions; a one-argument overload exists, and removeEventObserver has
     * the same two forms.
     */
    void addEventObserver(EventObserver observer, ObserverOptions options);

    void setRequestEncryptor(RequestEncryptor encryptor);

    void setIdProvider(IdProvider provider);

    void setAppInfoProvider(AppInfoProvider provider);

    void observeViewExposure(View view, JSONObject properties);

    void clearCache();

    void setPrivacyMode(boolean enabled);

    /**
     * Returns the built URL as a String and also takes an encrypt flag and a RequestCallback;
     * addRequestParams takes the same flag and callback type but fills a caller-supplied map.
     */
    String buildRequestUrl(Context context, String url, boolean encrypt, RequestCallback callback);

    @NonNull
    String getAbVersions();

    void removeEventObserver(EventObserver observer, ObserverOptions options);

    void ignoreView(View view);

    void setUriScheme(@NonNull String scheme);

    void onEvent(@NonNull String event, @Nullable Bundle params, int level);

    void mergeHeader(JSONObject header);

    void addEventObserver(EventObserver observer);

    void setLocation(float latitude, float longitude, String source);

    JSONObject getViewProperties(View view);

    @NonNull
    String getDeviceToken();

    void trackActivity(@NonNull Activity activity, int id);

    void removeStateListener(@Nullable StateListener listener);

    void setHeaderInfo(String key, Object value);

    /**
     * Declares four checked reflection exceptions plus JSONException, so every caller must catch
     * or rethrow them.
     */
    void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException, JSONException;

    @NonNull
    Dispatcher getDispatcher();

    void setViewEventName(View view, String name);

    void bindIds(Map<String, String> ids, IDBindCallback callback);

    void trackDialog(Dialog dialog, String name);

    String getUserAgent();

    void onCustomEvent(String event, JSONObject params);

    boolean isLogEnabled();

    /**
     * Two-argument init; both parameters must be non-null.
     */
    void init(@NonNull Context context, @NonNull AppLogConfig config);

    void setSessionTimeout(int timeout);

    @Deprecated
    void setDebugMode(boolean enabled);

    <T> T getAbConfigValue(String key, T defaultValue, Class<T> type);

    void removeCommonParam(@NonNull String key);

    NetworkService getNetworkService();

    void setAbEnabled(boolean enabled, String reason);

    void removeEventObserver(EventObserver observer);

    /**
     * The int mode selects the pull variant and the PullCallback receives the result.
     */
    void pullConfig(int mode, PullCallback callback);

    void setUserType(String type);

    void addRequestParams(Context context, Map<String, String> params, boolean encrypt, RequestCallback callback);

    void removeProfile(JSONObject profile, JsonResultCallback callback);

    IdProvider getIdProvider();

    void resumeTracking(@NonNull Context context);

    @Nullable
    HeaderProvider getHeaderProvider();

    Map<String, String> getRequestHeaders();

    void setAutoFlushEnabled(boolean enabled);

    /**
     * Deprecated, like isAutoStarted and setDebugMode.
     */
    @Deprecated
    boolean isLegacyMode();

    void trackPage(Activity activity, JSONObject properties);

    void onEventV3(@NonNull String event, @Nullable JSONObject params);

    void start();

    void setReportUrl(@NonNull String reportUrl);

    void setConfigProvider(ConfigProvider configProvider);

    /**
     * True once init has run on this instance.
     */
    boolean isInitialized();

    /**
     * The callback hears onUserInfo with the device id once it exists, at once if it already does.
     */
    void setCallback(@Nullable AppLogCallback callback);

    @AnyThread
    void setAsyncCallback(@Nullable AppLogCallback callback);

    /**
     * The listener hears each send result at flush.
     */
    void setReportListener(ReportListener listener);

    @Nullable
    AppLogConfig getDeviceInfo();

    void setDataInterceptor(DataInterceptor interceptor);

    @Nullable
    DataInterceptor getDataInterceptor();

    @Nullable
    Profile getProfile();

    void setProfileData(@NonNull Profile profile);

    void setTrackNetwork(boolean trackNetwork);

    void setCustomParam(@NonNull String key, @NonNull String value);

    SessionInfo getSessionInfo();

    boolean isAnonymous();

    void setTag(@NonNull String name);

    void setTagKey(@NonNull String tagKey);

    void setCustomTag(@NonNull String customTag);

    @NonNull
    String getSessionTag();

    /**
     * Set and remove form a pair, and bindWithCallback and bindWithCallbackAsync take the same
     * Tracker type together with a Payload.
     */
    void setTrackerCallback(Tracker callback);

    void removeTrackerCallback(Tracker callback);

    void bindWithCallback(Tracker callback, Payload payload);

    void bindWithCallbackAsync(Tracker callback, Payload payload);

    void setUserIdentity(@NonNull String userIdentity);

    void setUserToken(@Nullable String userToken);

    void setViewLabel(View view, String label);

    void setObjectTag(Object object, String tag);

    @NonNull
    String getSdkName();

    @Deprecated
    boolean isAutoStarted();

    void uploadJson(JSONObject data);

    void uploadJsonData(JSONObject data);

    void trackJsonEvent(JSONObject data);

    void trackObject(Object obj);

    void trackViewEvent(View view, JSONObject props);

    /**
     * Takes the same NetworkService type that getNetworkService returns.
     */
    void setNetworkSender(NetworkService sender);

    void sendWithCallback(JSONObject data, ResultCallback callback);

    void sendJsonWithCallback(JSONObject data, ResultCallback callback);

    void setDataProcessor(DataProcessor dataProcessor);

    boolean isVendorGroup();

    void setPrivacyPolicy(String newPolicy);

    void setProxyHost(String host);

    void setHttps(boolean https);

    @NonNull
    NetworkOptions getNetworkOptions();

    boolean isNetworkReady();

    void setDefaultConfig(String defaultConfig);

    void setCustomValue(String key, Object value);

    void setReferrer(@Nullable String referrer, @Nullable String source);

    void setAppContext(@NonNull Context context);

    void setupWithContext(@NonNull Context context);

    void setCommonParams(JSONObject commonParams);

    @NonNull
    JSONObject getCommonParams();

    void setExtraJson(JSONObject extraJson);

    void setProperties(JSONObject properties);

    void setAppInBackground(boolean inBackground);

    void setActionListener(ActionCallback actionListener);

    ActionCallback getActionListener();

    void setLogTag(boolean debugEnabled, String tag);

    /**
     * The int priority is passed along with the interceptor.
     */
    void setEventInterceptor(int priority, EventInterceptor eventInterceptor);

    void resumeSession();

    void setAppLogHandler(AppLogHandler handler);

    /**
     * The url must be non-null, and a Parameters object comes back for it.
     */
    Parameters getRequestParams(@NonNull String url);

    @NonNull
    String getChannel();

    void setAppKey(String appKey);
}
