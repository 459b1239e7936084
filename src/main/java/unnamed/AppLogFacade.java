/*
 * Exposes one process-wide analytics client through static methods, each of which, apart from
 * setDebugEnabled, forwards its arguments to the single AppLogApi held in instance and returns
 * that call's result. The instance is built when the class loads, so every caller shares the same
 * state from the first access. Only initInstance and initAppLog add logic: they share the
 * initialized flag and a class-level lock, so only the first of them to run calls init. Several
 * public methods are aliases that reach the same instance call, so changing one instance method
 * can affect many entry points.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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

/**
 * The class is final and has only static members, so it is never subclassed and its state lives
 * only in the two static fields.
 */
public final class AppLogFacade {
    /**
     * Static initializers run in textual order, so this object exists before initialized is
     * assigned, and getInstance returns this same reference.
     */
    public static final AppLogApi instance = createAppLogInstance();

    /**
     * Each call builds a new AppLogImpl that is separate from instance and ignores the initialized
     * flag, so it is not guarded by the once-only rule.
     */
    public static AppLogApi createAppLogInstance() {
        return new AppLogImpl();
    }

    /**
     * It is only written inside synchronized blocks, and volatile lets readers outside the lock
     * see the latest value; no method in this class sets it back to false.
     */
    public static volatile boolean initialized = false;

    /**
     * The first call to either initInstance or initAppLog claims the shared flag, and any later
     * call to either one warns and returns without touching the config.
     */
    public static void initInstance(@NonNull Context context, @NonNull AppLogConfig config) {
        synchronized (AppLogFacade.class) {
            // The default instance may only be initialized once
            if (AppLogChecks.warnIfInitialized(initialized, "Default AppLog is initialized, please create another instance by `AppLog.newInstance()`")) {
                return;
            }

            // Set before the instance is initialized, so if instance.init throws, the flag
            // stays true and any retry is refused.
            initialized = true;
            // TextUtils.isEmpty treats null and "" alike, so either gets the default name; the
            // caller's config object is changed in place before the instance sees it.
            if (TextUtils.isEmpty(config.getAppName())) {
                config.setAppName("applog_stats");
            }
            // init runs while the class lock is held, so a concurrent initAppLog waits until this
            // call returns or throws.
            instance.init(context, config);
        }
    }

    /**
     * Follows the same steps as initInstance but calls the three-argument init with the activity;
     * its warning text differs, yet it checks and sets the same flag.
     */
    public static void initAppLog(@NonNull Context context, @NonNull AppLogConfig config, Activity activity) {
        synchronized (AppLogFacade.class) {
            if (AppLogChecks.warnIfInitialized(initialized, "Default AppLog is initialized, please create another instance by `new AppLogInstance()`")) {
                return;
            }
            // As in initInstance, the flag is set before init is called, so an exception from init
            // still blocks any later attempt.
            initialized = true;
            if (TextUtils.isEmpty(config.getAppName())) {
                config.setAppName("applog_stats");
            }
            instance.init(context, config, activity);
        }
    }

    public static void setHeaders(Map<String, String> headers) {
        instance.addHeaders(headers);
    }

    /**
     * getDeviceIdentifier and getDid both forward to instance.getDid, so they return the same
     * value.
     */
    @NonNull
    public static String getDeviceIdentifier() {
        return instance.getDid();
    }

    public static void trackEvent(@NonNull String label, @Nullable JSONObject params) {
        instance.onEvent(label, params);
    }

    public static void setReportUrl(@NonNull String reportUrl) {
        instance.setReportUrl(reportUrl);
    }

    public static void setChannel(String channel) {
        instance.setChannel(channel);
    }

    @Deprecated
    public static void setEncryptAndCompress(boolean enabled) {
        instance.setEncryptEnabled(enabled);
    }

    public static void setConfigProvider(ConfigProvider configProvider) {
        instance.setConfigProvider(configProvider);
    }

    @NonNull
    public static String getUserUniqueId() {
        return instance.getUserUniqueId();
    }

    /**
     * Despite the name, this only forwards the activity to attachActivity; no lifecycle work is
     * done here.
     */
    public static void onActivityResumed(Activity activity) {
        instance.attachActivity(activity);
    }

    public static void setUserId(@NonNull String userId) {
        instance.setUserUniqueId(userId);
    }

    public static void clearUserData() {
        instance.clearData();
    }

    /**
     * This HashMap overload and the JSONObject overload of setCommonParams both end in the
     * instance's setCommonParams, so the two overloads of that instance method must be kept
     * consistent.
     */
    public static void setExtraParams(HashMap<String, Object> extraParams) {
        instance.setCommonParams(extraParams);
    }

    /**
     * This reports the instance's own state, which this class does not keep in step with its
     * initialized flag.
     */
    public static boolean isInitialized() {
        return instance.isInitialized();
    }

    @Nullable
    public static AppLogConfig getConfig() {
        return instance.getInitConfig();
    }

    public static void trackDialog(Dialog dialog, String eventName) {
        instance.trackDialog(dialog, eventName);
    }

    public static void clickView(View view) {
        instance.trackView(view);
    }

    public static void setCallback(@Nullable AppLogCallback callback) {
        instance.setCallback(callback);
    }

    public static void setDataInterceptor(DataInterceptor interceptor) {
        instance.setDataInterceptor(interceptor);
    }

    @Nullable
    public static Profile getProfile() {
        return instance.getProfile();
    }

    /**
     * getSessionKey, getCurrentSession and getSessionId all forward to instance.getSessionId, so
     * they return the same value even though their nullability annotations differ.
     */
    @NonNull
    public static String getSessionKey() {
        return instance.getSessionId();
    }

    public static Map<String, String> getCustomHeaders() {
        return instance.getRequestHeaders();
    }

    public static void setTrackNetwork(boolean trackNetwork) {
        instance.setTrackNetwork(trackNetwork);
    }

    public static void bindViewId(@NonNull View view, @NonNull String id) {
        instance.setViewId(view, id);
    }

    /**
     * The priority is passed on unchanged; this layer checks no range.
     */
    public static void trackBundle(@NonNull String eventName, @Nullable Bundle bundle, int priority) {
        instance.onEvent(eventName, bundle, priority);
    }

    public static void addSessionListener(SessionListener sessionListener) {
        instance.addSessionListener(sessionListener);
    }

    public static void setBlockedEvents(List<String> events, boolean block) {
        instance.setEventFilterList(events, block);
    }

    public static void setCustomParam(@NonNull String key, @NonNull String value) {
        instance.setCustomParam(key, value);
    }

    /**
     * Maps to isStarted, which start and stopTracking are named to switch.
     */
    public static boolean isTracking() {
        return instance.isStarted();
    }

    public static void setViewTag(@NonNull View view, @NonNull String tag) {
        instance.setViewTag(view, tag);
    }

    public static SessionInfo getSessionInfo() {
        return instance.getSessionInfo();
    }

    @Nullable
    public static DataInterceptor getDataInterceptor() {
        return instance.getDataInterceptor();
    }

    public static boolean isAnonymous() {
        return instance.isAnonymous();
    }

    public static void setTag(@NonNull String name) {
        instance.setTag(name);
    }

    public static void setViewProperties(View view, JSONObject properties) {
        instance.setViewProperties(view, properties);
    }

    public static void setTagKey(@NonNull String tagKey) {
        instance.setTagKey(tagKey);
    }

    public static void setTrackerCallback(Tracker callback) {
        instance.setTrackerCallback(callback);
    }

    @NonNull
    public static String getSessionTag() {
        return instance.getSessionTag();
    }

    /**
     * The call is forwarded without any change to the initialized flag, so it does not allow init
     * to run again.
     */
    public static void stopTracking() {
        instance.stopTracking();
    }

    public static void flush() {
        instance.flush();
    }

    public static void setUserIdentity(@NonNull String userIdentity) {
        instance.setUserIdentity(userIdentity);
    }

    public static void setViewLabel(View view, String label) {
        instance.setViewLabel(view, label);
    }

    /**
     * Same call as getAppId, so both names return one value.
     */
    @NonNull
    public static String getAppIdentifier() {
        return instance.getAppId();
    }

    @NonNull
    public static String getSdkName() {
        return instance.getSdkName();
    }

    @Deprecated
    public static boolean isAutoStarted() {
        return instance.isAutoStarted();
    }

    public static void uploadJson(JSONObject data) {
        instance.uploadJson(data);
    }

    public static JSONObject getViewProperties(View view) {
        return instance.getViewProperties(view);
    }

    public static void uploadJsonData(JSONObject data) {
        instance.uploadJsonData(data);
    }

    public static void setUserToken(@Nullable String userToken) {
        instance.setUserToken(userToken);
    }

    @Nullable
    public static NetworkService getNetworkSender() {
        return instance.getNetworkService();
    }

    /**
     * setIgnoredClasses and setExcludedClasses both reach addIgnoredClasses; a call with no
     * arguments passes an empty array, not null.
     */
    public static void setIgnoredClasses(Class<?>... ignoredClasses) {
        instance.addIgnoredClasses(ignoredClasses);
    }

    public static void setCustomTag(@NonNull String customTag) {
        instance.setCustomTag(customTag);
    }

    /**
     * Goes to onCustomEvent, a separate path from the onEvent overloads that trackEvent,
     * trackWithPriority, trackBundle and trackBundleEvent use.
     */
    public static void trackEventRaw(String eventName, JSONObject properties) {
        instance.onCustomEvent(eventName, properties);
    }

    /**
     * The only setter here that does not touch instance; it changes LoggerConfig directly.
     */
    public static void setDebugEnabled(boolean debugEnabled) {
        LoggerConfig.setDebugEnabled(debugEnabled);
    }

    @NonNull
    public static String getAppId() {
        return instance.getAppId();
    }

    public static void setObjectTag(Object object, String tag) {
        instance.setObjectTag(object, tag);
    }

    @NonNull
    public static String getDid() {
        return instance.getDid();
    }

    /**
     * Reads isEventUploadEnabled from the instance.
     */
    public static boolean isDataSendable() {
        return instance.isEventUploadEnabled();
    }

    public static void sendWithCallback(JSONObject data, ResultCallback callback) {
        instance.sendWithCallback(data, callback);
    }

    public static void setDataProcessor(DataProcessor dataProcessor) {
        instance.setDataProcessor(dataProcessor);
    }

    public static AppLogApi getInstance() {
        return instance;
    }

    /**
     * T is inferred from defaultValue, so passing null leaves the type to the call site; the
     * three-argument overload below passes the class explicitly.
     */
    @Nullable
    public static <T> T getAbConfigValue(String key, T defaultValue) {
        return instance.getAbConfigValue(key, defaultValue);
    }

    public static void trackWithPriority(@NonNull String label, @Nullable JSONObject params, int priority) {
        instance.onEvent(label, params, priority);
    }

    public static void trackJsonEvent(JSONObject data) {
        instance.trackJsonEvent(data);
    }

    public static boolean isLogEnabled() {
        return instance.isLogEnabled();
    }

    public static boolean isVendorGroup() {
        return instance.isVendorGroup();
    }

    public static void setPrivacyPolicy(String newPolicy) {
        instance.setPrivacyPolicy(newPolicy);
    }

    public static void setProxyHost(String host) {
        instance.setProxyHost(host);
    }

    public static boolean isViewIgnored(View view) {
        return instance.isViewIgnored(view);
    }

    public static void setSendInterval(long interval) {
        instance.setFlushInterval(interval);
    }

    public static void setNetworkSender(NetworkService sender) {
        instance.setNetworkSender(sender);
    }

    @Nullable
    public static JSONObject getHeader() {
        return instance.getHeader();
    }

    /**
     * The checked exceptions declared by the instance method are passed to the caller unchanged,
     * because this class catches none of them.
     */
    public static void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException {
        instance.handleDeepLink(uri);
    }

    public static void bindWithCallback(Tracker callback, Payload payload) {
        instance.bindWithCallback(callback, payload);
    }

    public static void setDefaultConfig(String defaultConfig) {
        instance.setDefaultConfig(defaultConfig);
    }

    public static void addEventListener(EventObserver listener) {
        instance.addEventObserver(listener);
    }

    public static void bindWithCallbackAsync(Tracker callback, Payload payload) {
        instance.bindWithCallbackAsync(callback, payload);
    }

    public static void setCustomValue(String key, Object value) {
        instance.setCustomValue(key, value);
    }

    public static void setPageProperties(Object page, JSONObject properties) {
        instance.setPageProperties(page, properties);
    }

    /**
     * getSdkVersionName and getSdkVersion both forward to instance.getSdkVersion.
     */
    @NonNull
    public static String getSdkVersionName() {
        return instance.getSdkVersion();
    }

    public static void setLocation(float latitude, float longitude, String source) {
        instance.setLocation(latitude, longitude, source);
    }

    @AnyThread
    public static void setAsyncCallback(@Nullable AppLogCallback callback) {
        instance.setAsyncCallback(callback);
    }

    /**
     * The tracker hears each send result of the default instance at flush.
     */
    public static void setEventTracker(ReportListener tracker) {
        instance.setReportListener(tracker);
    }

    public static void setReferrer(@Nullable String referrer, @Nullable String source) {
        instance.setReferrer(referrer, source);
    }

    public static void addRequestParams(Context context, Map<String, String> params, boolean encrypt, RequestCallback requestCallback) {
        instance.addRequestParams(context, params, encrypt, requestCallback);
    }

    public static void setAppContext(@NonNull Context context) {
        instance.setAppContext(context);
    }

    /**
     * Same instance method name as setExtraParams, but it selects the JSONObject overload.
     */
    public static void setCommonParams(JSONObject commonParams) {
        instance.setCommonParams(commonParams);
    }

    public static void setProfileData(@NonNull Profile profile) {
        instance.setProfileData(profile);
    }

    public static void setLaunchTime(Long time) {
        instance.setLaunchTime(time);
    }

    public static void setAppInBackground(boolean inBackground) {
        instance.setAppInBackground(inBackground);
    }

    public static void setActionListener(ActionCallback actionListener) {
        instance.setActionListener(actionListener);
    }

    public static void setLogTag(boolean debugEnabled, String tag) {
        instance.setLogTag(debugEnabled, tag);
    }

    public static void onEventV3(@NonNull String eventName, @Nullable JSONObject properties) {
        instance.onEventV3(eventName, properties);
    }

    public static void trackBundleEvent(@NonNull String eventName, @Nullable Bundle data) {
        instance.onEvent(eventName, data);
    }

    /**
     * The two trackActivity overloads go to different instance methods: this one calls
     * trackActivity with an int, and the JSONObject one calls trackPage.
     */
    public static void trackActivity(@NonNull Activity activity, int id) {
        instance.trackActivity(activity, id);
    }

    public static void sendJsonWithCallback(JSONObject data, ResultCallback callback) {
        instance.sendJsonWithCallback(data, callback);
    }

    public static void trackViewEvent(View view, JSONObject props) {
        instance.trackViewEvent(view, props);
    }

    public static void setUserAccount(Account account) {
        instance.setAccount(account);
    }

    public static ActionCallback getActionListener() {
        return instance.getActionListener();
    }

    public static void setHttps(boolean https) {
        instance.setHttps(https);
    }

    public static void setupWithContext(@NonNull Context context) {
        instance.setupWithContext(context);
    }

    @NonNull
    public static String getSdkVersion() {
        return instance.getSdkVersion();
    }

    public static boolean isNetworkReady() {
        return instance.isNetworkReady();
    }

    public static void setExtraJson(JSONObject extraJson) {
        instance.setExtraJson(extraJson);
    }

    @Nullable
    public static String getCurrentSession() {
        return instance.getSessionId();
    }

    /**
     * Forwards to trackPage, so changing trackPage also changes this trackActivity overload.
     */
    public static void trackActivity(Activity activity, JSONObject propOverrides) {
        instance.trackPage(activity, propOverrides);
    }

    /**
     * The priority comes before the interceptor here and is passed on unchanged.
     */
    public static void setEventInterceptor(int priority, EventInterceptor eventInterceptor) {
        instance.setEventInterceptor(priority, eventInterceptor);
    }

    /**
     * Typed variant of getAbConfigValue. The class argument is passed to the instance together with
     * the default value.
     */
    public static <T> T getAbConfigValue(String key, T defaultValue, Class<T> type) {
        return instance.getAbConfigValue(key, defaultValue, type);
    }

    /**
     * Starts tracking on the shared instance; isTracking then reflects whatever isStarted reports.
     */
    public static void start() {
        instance.start();
    }

    public static void removeSessionListener(SessionListener sessionListener) {
        instance.removeSessionListener(sessionListener);
    }

    @Nullable
    public static String getSessionId() {
        return instance.getSessionId();
    }

    public static void setProperties(JSONObject properties) {
        instance.setProperties(properties);
    }

    public static Context getAppContext() {
        return instance.getContext();
    }

    /**
     * resumeSession and clearSession are the only session controls here; clearSession is a
     * differently named entry point to resetSession.
     */
    public static void resumeSession() {
        instance.resumeSession();
    }

    @NonNull
    public static NetworkOptions getNetworkOptions() {
        return instance.getNetworkOptions();
    }

    public static void removeEventListener(EventObserver listener) {
        instance.removeEventObserver(listener);
    }

    /**
     * The public name differs from the instance method it calls, resetSession.
     */
    public static void clearSession() {
        instance.resetSession();
    }

    public static String buildRequestUrl(Context context, String url, boolean encrypt, RequestCallback requestCallback) {
        return instance.buildRequestUrl(context, url, encrypt, requestCallback);
    }

    public static void ignoreView(View view) {
        instance.ignoreView(view);
    }

    public static void setExcludedClasses(Class<?>... excludedClasses) {
        instance.addIgnoredClasses(excludedClasses);
    }

    public static void trackObject(Object obj) {
        instance.trackObject(obj);
    }

    @NonNull
    public static JSONObject getCommonParams() {
        return instance.getCommonParams();
    }

    /**
     * The callback type comes from the oneid package, unlike the other listener types, which are
     * passed through without conversion.
     */
    public static void bindIds(Map<String, String> ids, IDBindCallback callback) {
        instance.bindIds(ids, callback);
    }

    public static void removeTrackerCallback(Tracker callback) {
        instance.removeTrackerCallback(callback);
    }

    public static void setAppLogHandler(AppLogHandler handler) {
        instance.setAppLogHandler(handler);
    }

    /**
     * The url is passed on as the key for the parameters the instance returns.
     */
    public static Parameters getRequestParams(@NonNull String url) {
        return instance.getRequestParams(url);
    }

    @NonNull
    public static String getChannel() {
        return instance.getChannel();
    }

    public static void setAppKey(String appKey) {
        instance.setAppKey(appKey);
    }

    public static boolean isClassIgnored(Class<?> inClass) {
        return instance.isClassIgnored(inClass);
    }

    /**
     * Forwards to getAid, a separate instance method from getAppId and getAppIdentifier.
     */
    @Deprecated
    public static String getAid() {
        return instance.getAid();
    }
}
