/*
 * Its state comes in three kinds. The ids and config are filled once by init and activateDevice
 * under this object's lock. The kept values, such as header, common params and listeners, sit in
 * maps guarded by that lock or in copy-on-write sets. Events flow through a pipeline: record
 * builds a JSON record into the Dispatcher, and flush takes the records through drain. Before
 * init, started is false, so record drops every event and getAppId is empty. Timed flushes run on
 * one daemon thread named applog-flush, while a direct flush runs on its caller's thread.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The plain AppLogApi. Init runs once: it keeps the context and config and loads the ids, made on
 * first use and persisted in shared preferences. Values, headers, common params and what is
 * registered are kept and read back. Events become JSON records in order and are handed on at
 * flush: to the network service if one is set, then to event observers, trackers and report
 * listeners. While auto flush is on (the default) and the flush interval (ms) is above 0, a flush
 * runs by itself that interval after an event is queued. Callbacks hear onUserInfo once the device
 * id exists.
 */
public class AppLogImpl implements AppLogApi {
    public static final String SDK_NAME = "applog";
    public static final String SDK_VERSION = "1.0.0";

    private volatile Context context;
    private volatile AppLogConfig config;
    /**
     * These start empty, not null. An empty did is the "ids not loaded yet" mark checked by
     * activateDevice, setCallback and addDataObserver.
     */
    private volatile String did = "", iid = "", openUdid = "", cdid = "", sessionId = "", channel = "", abVersion = "";
    /**
     * These are null until set. A null userUniqueId makes isAnonymous true and leaves the key out
     * of records and the header.
     */
    private volatile String userUniqueId, secondaryUserId, reportUrl, userAgent, adId, privacyPolicy, defaultConfig;
    /**
     * started is set by init and by the tracking calls, and record drops everything while it is
     * false.
     */
    private volatile boolean started, newUser, privacyMode, debugMode, encrypt, abEnabled, background;
    private volatile boolean autoFlush = true;
    /**
     * With this set to true and an empty filter list, every named event is kept; see the check in
     * record.
     */
    private volatile boolean filterBlocks = true;
    /**
     * flushInterval starts at 0, which means no timed flush until setFlushInterval gives a
     * positive number of milliseconds.
     */
    private volatile long flushInterval, sessionStart;
    private volatile int sessionTimeout, launchFrom;
    private volatile Long launchTime;
    private volatile WeakReference<Activity> activity;
    private volatile JSONObject abConfig = new JSONObject();
    private volatile Profile profile = new Profile();
    /**
     * Guarded by this object's lock, like commonParams, viewProps and ignored.
     */
    private final JSONObject header = new JSONObject();
    /**
     * A LinkedHashMap, so params keep the order they were first set in, and a later put to the
     * same key replaces the value in place.
     */
    private final Map<String, Object> commonParams = new LinkedHashMap<>();
    /**
     * A weak map, so the entry goes away once its view or page is garbage collected and nothing
     * here keeps it alive.
     */
    private final Map<Object, JSONObject> viewProps = new WeakHashMap<>();
    private final Set<Object> ignored = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());
    /**
     * Copy-on-write sets iterate over a snapshot, so a listener may add or remove listeners during
     * a callback. Adding the same object twice keeps one copy.
     */
    private final Set<Class<?>> ignoredClasses = new CopyOnWriteArraySet<>(), trackedClasses = new CopyOnWriteArraySet<>();
    private final Set<String> filterEvents = new CopyOnWriteArraySet<>();
    private final Set<AppLogCallback> callbacks = new CopyOnWriteArraySet<>();
    private final Set<ReportListener> reportListeners = new CopyOnWriteArraySet<>();
    private final Set<EventObserver> eventObservers = new CopyOnWriteArraySet<>();
    private final Set<DataObserver> dataObservers = new CopyOnWriteArraySet<>();
    private final Set<SessionListener> sessionListeners = new CopyOnWriteArraySet<>();
    private final Set<StateListener> stateListeners = new CopyOnWriteArraySet<>();
    private final Set<Tracker> trackers = new CopyOnWriteArraySet<>();
    private final Set<Payload> payloads = new CopyOnWriteArraySet<>();
    /**
     * Keyed by priority, so a second interceptor at the same priority replaces the first.
     */
    private final Map<Integer, EventInterceptor> interceptors = new ConcurrentHashMap<>();
    private final Dispatcher dispatcher = new Dispatcher();
    /**
     * True while a timed flush is waiting, so only one is pending at a time.
     */
    private final AtomicBoolean flushScheduled = new AtomicBoolean();
    /**
     * One daemon thread, so timed flushes run one after another and never keep the process alive
     * by themselves.
     */
    private final ScheduledExecutorService flusher = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "applog-flush");
        thread.setDaemon(true);
        return thread;
    });
    private final NetworkOptions network = new NetworkOptions();
    final AccountServiceProvider accounts = new AccountServiceProvider();
    private volatile ClientSettings clientSettings;
    private volatile ActivityObserver activityObserver;
    private volatile EventHandler eventHandler;
    private volatile HeaderProvider headerProvider;
    private volatile IdProvider idProvider;
    private volatile AppInfoProvider appInfoProvider;
    private volatile RequestEncryptor requestEncryptor;
    private volatile AppLogMonitor monitor;
    private volatile NetworkService sender;
    private volatile ConfigProvider configProvider;
    private volatile DataInterceptor dataInterceptor;
    private volatile DataProcessor dataProcessor;
    private volatile ActionCallback actionListener;
    private volatile AppLogHandler handler;

    // ---- init, ids and callbacks

    @Override public void init(@NonNull Context context, @NonNull AppLogConfig config) {
        synchronized (this) {
            // The config check and the writes share one lock, so of two racing inits only the
            // first stores its context and config.
            if (AppLogChecks.warnIfInitialized(this.config != null, "AppLog instance is initialized")) return;
            this.config = config;
            this.context = context;
            started = true;
        }
        // This runs outside the lock, so callbacks and listeners are called without this object
        // locked. The ids are loaded before the account provider is made and the first session
        // starts.
        activateDevice(context);
        accounts.getOrCreateProvider(this, context, config);
        resetSession();
    }

    @Override public void init(@NonNull Context context, @NonNull AppLogConfig config, Activity activity) {
        init(context, config);
        // This runs even when init returned early as a repeat, so a later call can still attach a
        // new activity.
        if (activity != null) attachActivity(activity);
    }

    /** Loads the ids (making and persisting those not there yet); the callbacks then hear them. */
    @Override public void activateDevice(@NonNull Context context) {
        synchronized (this) {
            // Once did is set, later calls return without notifying callbacks again.
            if (!did.isEmpty()) return;
            // The file is named from the app id. With App's config this is the package name, for
            // example "applog_com.example". Called before init, the name is just "applog_".
            SharedPreferences prefs = context.getSharedPreferences("applog_" + getAppId(), Context.MODE_PRIVATE);
            // newUser is read before storedId writes device_id, so on a first run it is true and
            // on every later run false.
            newUser = !prefs.contains("device_id");
            iid = storedId(prefs, "install_id");
            openUdid = storedId(prefs, "openudid");
            cdid = storedId(prefs, "clientudid");
            // did is written last, and it is volatile. A thread that sees it non-empty therefore
            // also sees the other ids already set.
            did = storedId(prefs, "device_id");
        }
        for (AppLogCallback callback : callbacks) hear(callback);
        for (DataObserver observer : dataObservers) observer.onIdLoaded(did, iid);
    }

    /**
     * Returns the saved value when there is one. Otherwise it makes a random UUID, strips its four
     * dashes (36 characters become 32 hex digits), and saves it with apply, which writes to disk
     * in the background.
     */
    static String storedId(SharedPreferences prefs, String key) {
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }

    void hear(AppLogCallback callback) { callback.onUserInfo(did, userUniqueId, getSsid()); }

    @Override public void setCallback(AppLogCallback callback) {
        // add returns false for a callback already kept, so registering it twice does not call it
        // twice. A callback added before the ids exist hears them later from activateDevice.
        if (callback != null && callbacks.add(callback) && !did.isEmpty()) hear(callback);
    }

    /**
     * Same as setCallback, and the callback runs on the caller's thread.
     */
    @Override public void setAsyncCallback(AppLogCallback callback) { setCallback(callback); }

    @Override public void addDataObserver(DataObserver observer) {
        if (observer != null && dataObservers.add(observer) && !did.isEmpty()) observer.onIdLoaded(did, iid);
    }

    @Override public void removeDataObserver(DataObserver observer) { dataObservers.remove(observer); }
    /**
     * Listeners are added, not replaced, and all of them hear every flush.
     */
    @Override public void setReportListener(ReportListener listener) { if (listener != null) reportListeners.add(listener); }
    @Override public boolean isInitialized() { return config != null; }
    @Override public AppLogConfig getInitConfig() { return config; }
    @Override public AppLogConfig getDeviceInfo() { return config; }
    @Override public Context getContext() { return context; }
    /**
     * Only the context is swapped; config and ids stay as they are.
     */
    @Override public void setAppContext(@NonNull Context context) { this.context = context; }
    /**
     * Can load the ids before init. The prefs file then takes an empty app id, and later inits
     * reuse those ids because did is no longer empty.
     */
    @Override public void setupWithContext(@NonNull Context context) { setAppContext(context); activateDevice(context); }
    @Deprecated @Override public String getAid() { return getAppId(); }
    /**
     * Never returns null: a missing config or app id gives an empty string.
     */
    @NonNull @Override public String getAppId() { AppLogConfig c = config; return c == null || c.getAppId() == null ? "" : c.getAppId(); }
    @NonNull @Override public String getDid() { return did; }
    @NonNull @Override public String getInstallId() { return iid; }
    @NonNull @Override public String getOpenUdid() { return openUdid; }
    @NonNull @Override public String getClientUdid() { return cdid; }
    /** No hardware id is read. */
    @NonNull @Override public String getUdid() { return ""; }
    /** Server-given ids: no server gives one here. */
    @NonNull @Override public String getSsid() { return ""; }
    @NonNull @Override public String getDeviceToken() { return ""; }
    @Override public boolean isNewUser() { return newUser; }
    @NonNull @Override public String getSdkVersion() { return SDK_VERSION; }
    @NonNull @Override public String getSdkName() { return SDK_NAME; }
    @Override public String getUserUniqueId() { return userUniqueId; }

    /**
     * The read and the write are not under one lock. Callbacks are told only when the value
     * changes, so setting null over null tells no one.
     */
    @Override public void setUserUniqueId(String id) {
        String old = userUniqueId;
        userUniqueId = id;
        if (!TextUtils.equals(old, id)) for (AppLogCallback callback : callbacks) callback.onUserIdChanged(id, old);
    }

    /**
     * The secondary id is stored before the primary change is announced, but the callbacks are not
     * given it.
     */
    @Override public void setUserIds(String primaryId, String secondaryId) { secondaryUserId = secondaryId; setUserUniqueId(primaryId); }
    @Override public boolean isAnonymous() { return TextUtils.isEmpty(userUniqueId); }
    @Override public void setUserType(String type) { setHeaderInfo("user_type", type); }
    @Override public void setUserIdentity(@NonNull String userIdentity) { setHeaderInfo("user_identity", userIdentity); }
    @Override public void setUserToken(String userToken) { setHeaderInfo("user_token", userToken); }
    /**
     * The account is kept on the service provider. Once init has made an account provider, the
     * account is written there as well.
     */
    @Override public void setAccount(Account account) {
        accounts.account = account;
        if (accounts.accountProvider != null) ((AccountProviderImpl) accounts.accountProvider).setAccount(account);
    }

    /** Bound ids go into the header. */
    @Override public void bindIds(Map<String, String> ids, IDBindCallback callback) { if (ids != null) addHeaders(ids); }

    // ---- headers, common params, settings

    @Override public synchronized JSONObject getHeader() {
        JSONObject h = merge(new JSONObject(), header);
        put(h, "aid", getAppId());
        put(h, "device_id", did);
        put(h, "install_id", iid);
        put(h, "user_unique_id", userUniqueId);
        put(h, "channel", channel);
        return put(h, "sdk_version", SDK_VERSION);
    }

    /**
     * A null value removes the key, so setUserType(null) or setUserToken(null) drops that header.
     */
    @Override public synchronized void setHeaderInfo(String key, Object value) { put(header, key, value); }
    @Override public void addHeader(@NonNull String key, @NonNull String value) { setHeaderInfo(key, value); }
    @Override public synchronized void removeHeader(@NonNull String key) { header.remove(key); }
    @Override public synchronized void mergeHeader(JSONObject h) { merge(header, h); }
    @Override public synchronized void addHeaders(Map<String, String> headers) { for (Map.Entry<String, String> e : headers.entrySet()) put(header, e.getKey(), e.getValue()); }

    /** The kept headers as strings (without the ids getHeader adds). */
    @Override public synchronized Map<String, String> getRequestHeaders() {
        Map<String, String> m = new HashMap<>();
        // Values pass through String.valueOf, so a nested JSONObject becomes its JSON text and
        // JSONObject.NULL becomes "null".
        for (Iterator<String> it = header.keys(); it.hasNext(); ) { String k = it.next(); m.put(k, String.valueOf(header.opt(k))); }
        return m;
    }

    @Override public void setLanguage(@NonNull String language) { setHeaderInfo("language", language); }
    @Override public void setRegion(@NonNull String region) { setHeaderInfo("region", region); }
    @Override public void setPlatform(String platform) { setHeaderInfo("platform", platform); }
    @Override public void setUriScheme(@NonNull String scheme) { setHeaderInfo("uri_scheme", scheme); }
    @Override public void setTrackData(JSONObject data) { setHeaderInfo("track_data", data); }
    @Override public void setTracerData(JSONObject data) { setHeaderInfo("tracer_data", data); }
    @Override public void setAppKey(String appKey) { setHeaderInfo("app_key", appKey); }
    @Override public void setReferrer(String referrer, String source) { setHeaderInfo("referrer", referrer); setHeaderInfo("referrer_source", source); }
    /** Also written into the header, under "latitude", "longitude" and "location_source". */
    @Override public void setLocation(float latitude, float longitude, String source) { setHeaderInfo("latitude", (double) latitude); setHeaderInfo("longitude", (double) longitude); setHeaderInfo("location_source", source); }
    @Override public void setTag(@NonNull String name) { setHeaderInfo("tag", name); }
    @Override public void setTagKey(@NonNull String tagKey) { setHeaderInfo("tag_key", tagKey); }
    @Override public void setCustomTag(@NonNull String customTag) { setHeaderInfo("custom_tag", customTag); }
    /**
     * Gives an empty string when no tag was set.
     */
    @NonNull @Override public synchronized String getSessionTag() { return header.optString("tag"); }
    @Override public void setChannel(@NonNull String channel) { this.channel = channel; }
    @NonNull @Override public String getChannel() { return channel; }
    @Override public void setUserAgent(String userAgent) { this.userAgent = userAgent; }
    @Override public String getUserAgent() { return userAgent; }
    @Override public void setAdId(String adId) { this.adId = adId; }
    @Override public String getAdId() { return adId; }

    /**
     * The old params are cleared first, so a null map leaves none.
     */
    @Override public synchronized void setCommonParams(HashMap<String, Object> params) { commonParams.clear(); if (params != null) commonParams.putAll(params); }
    /**
     * Replaces the params, unlike setProperties, which adds to them and overwrites the same keys.
     */
    @Override public synchronized void setCommonParams(JSONObject params) { commonParams.clear(); setProperties(params); }
    @Override public synchronized void setProperties(JSONObject params) {
        if (params != null) for (Iterator<String> it = params.keys(); it.hasNext(); ) { String k = it.next(); commonParams.put(k, params.opt(k)); }
    }
    @Override public void setExtraJson(JSONObject extraJson) { setProperties(extraJson); }
    @Override public synchronized void setCustomParam(@NonNull String key, @NonNull String value) { commonParams.put(key, value); }
    @Override public synchronized void setCustomValue(String key, Object value) { commonParams.put(key, value); }
    @Override public synchronized void removeCommonParam(@NonNull String key) { commonParams.remove(key); }
    @NonNull @Override public synchronized JSONObject getCommonParams() { return new JSONObject(commonParams); }

    /**
     * A LinkedHashMap, so the query always lists aid, device_id, channel and sdk_version in that
     * order. Before the ids load, device_id is empty.
     */
    Map<String, String> requestParams() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("aid", getAppId());
        m.put("device_id", did);
        m.put("channel", channel);
        m.put("sdk_version", SDK_VERSION);
        return m;
    }

    /** The url with the ids as query parameters. */
    @Override public String buildRequestUrl(Context context, String url, boolean encrypt, RequestCallback callback) {
        Uri.Builder b = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : requestParams().entrySet()) b.appendQueryParameter(e.getKey(), e.getValue());
        return b.build().toString();
    }

    /**
     * putAll overwrites any of the caller's entries that use these four keys.
     */
    @Override public void addRequestParams(Context context, Map<String, String> params, boolean encrypt, RequestCallback callback) { params.putAll(requestParams()); }
    @Override public Parameters getRequestParams(@NonNull String url) { return new Parameters(buildRequestUrl(context, url, encrypt, null), getRequestHeaders()); }

    @Override public ClientSettings getClientSettings() { return clientSettings; }
    @Override public void setClientSettings(ClientSettings settings) { clientSettings = settings; }
    @Override public void setEncryptEnabled(boolean enabled) { encrypt = enabled; }
    /**
     * This is read each time an event is recorded, so a new interval takes effect from the next
     * scheduled flush. Zero or below turns the timed flush off.
     */
    @Override public void setFlushInterval(long interval) { flushInterval = interval; }
    /**
     * Turning this off also stops a flush that is already scheduled from running, because the task
     * checks the flag again.
     */
    @Override public void setAutoFlushEnabled(boolean enabled) { autoFlush = enabled; }
    @Override public boolean isAutoFlushEnabled() { return autoFlush; }
    @Override public void setSessionTimeout(int timeout) { sessionTimeout = timeout; }
    @Override public void setPrivacyMode(boolean enabled) { privacyMode = enabled; }
    @Override public boolean isPrivacyMode() { return privacyMode; }
    @Override public void setPrivacyPolicy(String newPolicy) { privacyPolicy = newPolicy; }
    @Override public void setDefaultConfig(String defaultConfig) { this.defaultConfig = defaultConfig; }
    @Deprecated @Override public void setDebugMode(boolean enabled) { debugMode = enabled; }
    @Override public boolean isDebugMode() { return debugMode; }
    @Override public boolean isLogEnabled() { return LoggerConfig.debugEnabled; }
    /**
     * A null tag keeps the current tag and changes only the debug flag.
     */
    @Override public void setLogTag(boolean debugEnabled, String tag) { LoggerConfig.setDebugEnabled(debugEnabled); if (tag != null) LoggerConfig.tag = tag; }
    @Deprecated @Override public boolean isLegacyMode() { return false; }
    @Override public boolean isAutoTrackEnabled() { return false; }
    @Override public boolean isVendorGroup() { return false; }
    @Override public void setAppInBackground(boolean inBackground) { background = inBackground; }
    @Override public void setLaunchTime(Long time) { launchTime = time; }
    /**
     * Null until setLaunchTime gives a non-null time.
     */
    @Override public LaunchInfo getLaunchInfo() { Long t = launchTime; return t == null ? null : new LaunchInfo(t, launchFrom); }
    @Override public int getLaunchFrom() { return launchFrom; }
    @Override public void setHttps(boolean https) { network.https = https; }
    @Override public void setProxyHost(String host) { network.proxyHost = host; }
    @Override public void setTrackNetwork(boolean trackNetwork) { network.trackNetwork = trackNetwork; }
    @NonNull @Override public NetworkOptions getNetworkOptions() { return network; }
    @Override public void setReportUrl(@NonNull String reportUrl) { this.reportUrl = reportUrl; }
    @Override public void setNetworkSender(NetworkService sender) { this.sender = sender; }
    @Override public NetworkService getNetworkService() { return sender; }

    /**
     * Gives false before a context is set or when there is no connected network.
     * getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
     */
    @Override public boolean isNetworkReady() {
        Context c = context;
        ConnectivityManager cm = c == null ? null : (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ---- registered things kept and read back

    @Override public void setActivityObserver(ActivityObserver observer) { activityObserver = observer; }
    @Override public void setEventHandler(@NonNull EventHandler handler) { eventHandler = handler; }
    @Override public EventHandler getEventHandler() { return eventHandler; }
    @Override public void setHeaderProvider(HeaderProvider provider) { headerProvider = provider; }
    @Override public HeaderProvider getHeaderProvider() { return headerProvider; }
    @Override public void setIdProvider(IdProvider provider) { idProvider = provider; }
    @Override public IdProvider getIdProvider() { return idProvider; }
    @Override public void setAppInfoProvider(AppInfoProvider provider) { appInfoProvider = provider; }
    @Override public AppInfoProvider getAppInfoProvider() { return appInfoProvider; }
    @Override public void setRequestEncryptor(RequestEncryptor encryptor) { requestEncryptor = encryptor; }
    @Override public RequestEncryptor getRequestEncryptor() { return requestEncryptor; }
    @Override public void setMonitor(AppLogMonitor monitor) { this.monitor = monitor; }
    @Override public void setConfigProvider(ConfigProvider configProvider) { this.configProvider = configProvider; }
    @Override public void setDataInterceptor(DataInterceptor interceptor) { dataInterceptor = interceptor; }
    @Override public DataInterceptor getDataInterceptor() { return dataInterceptor; }
    @Override public void setDataProcessor(DataProcessor dataProcessor) { this.dataProcessor = dataProcessor; }
    @Override public void setActionListener(ActionCallback actionListener) { this.actionListener = actionListener; }
    @Override public ActionCallback getActionListener() { return actionListener; }
    @Override public void setAppLogHandler(AppLogHandler handler) { this.handler = handler; }
    /**
     * A null interceptor is ignored. A non-null one replaces whatever was kept at that priority.
     */
    @Override public void setEventInterceptor(int priority, EventInterceptor eventInterceptor) { if (eventInterceptor != null) interceptors.put(priority, eventInterceptor); }
    @Override public void addStateListener(StateListener listener) { if (listener != null) stateListeners.add(listener); }
    @Override public void removeStateListener(StateListener listener) { if (listener != null) stateListeners.remove(listener); }
    @Override public void addSessionListener(SessionListener listener) { if (listener != null) sessionListeners.add(listener); }
    @Override public void removeSessionListener(SessionListener listener) { sessionListeners.remove(listener); }
    @Override public void addEventObserver(EventObserver observer) { if (observer != null) eventObservers.add(observer); }
    @Override public void addEventObserver(EventObserver observer, ObserverOptions options) { addEventObserver(observer); }
    @Override public void removeEventObserver(EventObserver observer) { eventObservers.remove(observer); }
    @Override public void removeEventObserver(EventObserver observer, ObserverOptions options) { removeEventObserver(observer); }
    @Override public void setTrackerCallback(Tracker callback) { if (callback != null) trackers.add(callback); }
    @Override public void removeTrackerCallback(Tracker callback) { trackers.remove(callback); }
    @Override public void bindWithCallback(Tracker callback, Payload payload) { setTrackerCallback(callback); if (payload != null) payloads.add(payload); }
    @Override public void bindWithCallbackAsync(Tracker callback, Payload payload) { bindWithCallback(callback, payload); }

    // ---- A/B config and profile

    @NonNull @Override public JSONObject getAbConfig() { return abConfig; }
    /** The payloads hear the new config. */
    @Override public void setAbConfig(JSONObject config) { abConfig = config == null ? new JSONObject() : config; pullAbConfig(); }
    /** No server to pull from: the payloads hear the config kept. */
    @Override public void pullAbConfig() { for (Payload payload : payloads) payload.onConfig(abConfig); }
    @Override public void pullConfig(int mode, PullCallback callback) { pullAbConfig(); }
    @Override public void setAbVersion(String version) { abVersion = version == null ? "" : version; }
    @NonNull @Override public String getAbVersions() { return abVersion; }
    @Override public void setAbEnabled(boolean enabled, String reason) { abEnabled = enabled; }
    @SuppressWarnings("unchecked")
    @Override public <T> T getAbConfigValue(String key, T defaultValue) { JSONObject c = abConfig; return c.has(key) ? (T) c.opt(key) : defaultValue; }
    /**
     * The type is checked here. A stored "3" asked for as Integer.class returns defaultValue
     * instead of failing.
     */
    @Override public <T> T getAbConfigValue(String key, T defaultValue, Class<T> type) { Object v = abConfig.opt(key); return type.isInstance(v) ? type.cast(v) : defaultValue; }

    @Override public Profile getProfile() { return profile; }
    /**
     * The same Profile object serves as both the profile and its controller.
     */
    @Override public ProfileController getProfileController() { return profile; }
    @Override public void setProfileData(@NonNull Profile profile) { this.profile = profile; }
    /**
     * Locks the Profile read into p, not this object. A profile swapped in by setProfileData at
     * the same time has its own lock.
     */
    @Override public void setProfileValues(JSONObject values) { Profile p = profile; synchronized (p) { merge(p.values, values); } }
    @Override public void appendProfile(JSONObject values) { setProfileValues(values); }
    @Override public void updateProfile(JSONObject values, JsonResultCallback callback) { setProfileValues(values); }
    @Override public void removeProfile(JSONObject values, JsonResultCallback callback) {
        Profile p = profile;
        synchronized (p) { if (values != null) for (Iterator<String> it = values.keys(); it.hasNext(); ) p.values.remove(it.next()); }
    }

    /** Forgets the user: user id, profile and common params. */
    @Override public void clearData() {
        setUserUniqueId(null);
        synchronized (this) { profile = new Profile(); commonParams.clear(); }
    }
    /** Drops the events not flushed yet. */
    @Override public void clearCache() { dispatcher.drain(); }

    // ---- sessions and tracking state

    @Override public void resetSession() {
        String id = UUID.randomUUID().toString();
        synchronized (this) { sessionId = id; sessionStart = System.currentTimeMillis(); }
        for (SessionListener listener : sessionListeners) listener.onSessionStart(id);
    }

    /**
     * A new session starts only when none exists; an existing id is kept.
     */
    @Override public void resumeSession() { if (sessionId.isEmpty()) resetSession(); }
    @NonNull @Override public String getSessionId() { return sessionId; }
    @Override public synchronized SessionInfo getSessionInfo() { return new SessionInfo(sessionId, sessionStart); }
    @Override public boolean isStarted() { return started; }
    @Deprecated @Override public boolean isAutoStarted() { return started; }
    @Override public void start() { started = true; }
    @Override public void stopTracking() { started = false; }
    /**
     * Pausing and resuming ignore the context and flip the same started flag as stopTracking and
     * start.
     */
    @Override public void pauseTracking(@NonNull Context context) { started = false; }
    @Override public void resumeTracking(@NonNull Context context) { started = true; }
    @Override public boolean isEventUploadEnabled() { return started && !privacyMode; }
    @Override public Dispatcher getDispatcher() { return dispatcher; }

    /** block true: the listed events are dropped; false: only the listed ones are kept. */
    @Override public void setEventFilterList(List<String> events, boolean block) {
        filterEvents.clear();
        if (events != null) filterEvents.addAll(events);
        filterBlocks = block;
    }

    /**
     * A null array empties the list in block mode, which lets every named event through.
     */
    @Override public void setBlockedEventNames(String[] events) { setEventFilterList(events == null ? null : Arrays.asList(events), true); }

    // ---- pages and views

    @Override public void attachActivity(Activity activity) { this.activity = new WeakReference<>(activity); }
    @Override public synchronized void ignorePage(Object page) { if (page != null) ignored.add(page); }
    @Override public synchronized void ignoreView(View view) { if (view != null) ignored.add(view); }
    @Override public boolean isViewIgnored(View view) { return isIgnored(view); }
    /**
     * Synchronized because the weak set behind ignored is not thread-safe on its own.
     */
    synchronized boolean isIgnored(Object target) { return target != null && ignored.contains(target); }
    @Override public void addIgnoredClasses(Class<?>... classes) { ignoredClasses.addAll(Arrays.asList(classes)); }
    @Override public void addTrackedClasses(Class<?>... classes) { trackedClasses.addAll(Arrays.asList(classes)); }
    @Override public boolean isClassIgnored(Class<?> type) { return ignoredClasses.contains(type); }

    /**
     * Makes an empty entry on first use. Callers already hold this object's lock, which the map
     * needs.
     */
    synchronized JSONObject props(Object target) {
        JSONObject p = viewProps.get(target);
        if (p == null) viewProps.put(target, p = new JSONObject());
        return p;
    }

    /**
     * Views and pages share one property map, so view setters and page setters write to the same
     * entry.
     */
    @Override public void setViewProperties(View view, JSONObject properties) { setPageProperties(view, properties); }
    @Override public synchronized void setPageProperties(Object page, JSONObject properties) { if (page != null) merge(props(page), properties); }
    /**
     * Returns a top-level copy, so a caller's changes do not reach the kept properties. Null when
     * the view has none.
     */
    @Override public synchronized JSONObject getViewProperties(View view) { JSONObject p = viewProps.get(view); return p == null ? null : merge(new JSONObject(), p); }
    @Override public synchronized void setViewId(@NonNull View view, @NonNull String id) { put(props(view), "id", id); }
    @Override public synchronized void setViewTag(@NonNull View view, @NonNull String tag) { put(props(view), "tag", tag); }
    @Override public synchronized void setObjectTag(Object object, String tag) { if (object != null) put(props(object), "tag", tag); }
    @Override public synchronized void setViewName(Object view, String name) { if (view != null) put(props(view), "name", name); }
    @Override public synchronized void setViewEventName(View view, String name) { if (view != null) put(props(view), "event_name", name); }
    @Override public synchronized void setViewLabel(View view, String label) { if (view != null) put(props(view), "label", label); }
    @Override public void observeViewExposure(View view, JSONObject properties) { if (view != null) setPageProperties(view, properties); }

    // ---- events

    /** A "click" event with the view's kept properties; ignored views record nothing. */
    @Override public void trackView(View view) { if (view != null && !isViewIgnored(view)) record("click", getViewProperties(view), 0); }
    @Override public void trackViewEvent(View view, JSONObject props) {
        if (view == null || isViewIgnored(view)) return;
        JSONObject p = getViewProperties(view);
        // The event's own props are merged into the copy, so they do not stick to the view for
        // later events.
        record("click", merge(p == null ? new JSONObject() : p, props), 0);
    }

    @Override public void trackPage(Activity activity, JSONObject properties) {
        // Skips a page ignored as an instance or by its exact class. A subclass of an ignored
        // class is still tracked, because the set is checked with contains.
        if (activity == null || isIgnored(activity) || isClassIgnored(activity.getClass())) return;
        // "page" is put first, so a "page" key in properties overwrites the class name.
        record("page", merge(put(new JSONObject(), "page", activity.getClass().getName()), properties), 0);
    }

    /**
     * The id travels as a page property, under "id".
     */
    @Override public void trackActivity(@NonNull Activity activity, int id) { trackPage(activity, put(new JSONObject(), "id", id)); }
    @Override public void trackDialog(Dialog dialog, String name) { record("dialog", put(new JSONObject(), "name", name), 0); }
    @Override public void trackObject(Object obj) { record("object", put(new JSONObject(), "value", String.valueOf(obj)), 0); }
    @Override public void handleDeepLink(Uri uri) { if (uri != null) record("deep_link", put(new JSONObject(), "uri", uri.toString()), 0); }
    @Override public void onEvent(@NonNull String event, JSONObject params) { record(event, params, 0); }
    @Override public void onEvent(@NonNull String event, JSONObject params, int level) { record(event, params, level); }
    /**
     * Bundle values are converted through json, described at its definition.
     */
    @Override public void onEvent(@NonNull String event, Bundle params) { record(event, json(params), 0); }
    @Override public void onEvent(@NonNull String event, Bundle params, int level) { record(event, json(params), level); }
    @Override public void onEventV3(@NonNull String event, JSONObject params) { record(event, params, 0); }
    @Override public void onCustomEvent(String event, JSONObject params) { record(event, params, 0); }
    /** data holds "event" and "params", as the records do. */
    @Override public void trackJsonEvent(JSONObject data) { if (data != null) record(data.optString("event"), data.optJSONObject("params"), 0); }
    @Override public void uploadJson(JSONObject data) { trackJsonEvent(data); }
    @Override public void uploadJsonData(JSONObject data) { trackJsonEvent(data); }
    @Override public EventBuilder newEvent(@NonNull String event) { return new EventBuilder(this, event); }

    /**
     * Queues the event as {event, params (common params, then the event's own), session_id,
     * user_unique_id, local_time_ms[, level]}. Nothing is recorded unless started, nor an event
     * without a name or one that the filter list drops.
     */
    void record(String event, JSONObject params, int level) {
        // An event passes when its presence in the list differs from filterBlocks. In block mode,
        // a listed event matches true and is dropped. With block false, an unlisted event matches
        // false and is dropped, so an empty allow list drops everything.
        if (!started || TextUtils.isEmpty(event) || filterEvents.contains(event) == filterBlocks) return;
        JSONObject record = new JSONObject();
        // Common params are copied first and the event's params then overwrite them: common
        // {"a":1} with params {"a":2} gives a=2. The copy is made under the lock so it does not
        // see a half-done change.
        synchronized (this) { put(record, "params", merge(new JSONObject(commonParams), params)); }
        put(record, "event", event);
        // The session and user ids are taken at record time, not at flush.
        put(record, "session_id", sessionId);
        put(record, "user_unique_id", userUniqueId);
        put(record, "local_time_ms", System.currentTimeMillis());
        // Level 0 is left out of the record.
        if (level != 0) put(record, "level", level);
        dispatcher.add(record);
        long interval = flushInterval;
        // Only the event that finds no flush pending schedules one. With an interval of 5000 and
        // events at 0, 1000 and 4000 ms, a single flush near 5000 ms sends all three.
        if (autoFlush && interval > 0 && flushScheduled.compareAndSet(false, true)) {
            flusher.schedule(() -> {
                // The flag is cleared before flushing, so an event recorded during the flush
                // schedules the next one instead of waiting for some later event.
                flushScheduled.set(false);
                if (autoFlush) flush();
            }, interval, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Sends the queued records as one body {header, events} through the network service (a
     * failure, or no service, is reported as not sent), then hands each record on in order to the
     * event observers, trackers and report listeners, and last tells the report listeners the
     * result of the whole send.
     */
    @Override public void flush() {
        List<JSONObject> records = dispatcher.drain();
        // An empty queue returns here, so report listeners hear nothing when there was nothing to
        // send.
        if (records.isEmpty()) return;
        // The header is built at flush time, so headers set after an event was recorded still go
        // with it.
        JSONObject body = put(put(new JSONObject(), "header", getHeader()), "events", new JSONArray(records));
        boolean sent = send(body);
        if (LoggerConfig.debugEnabled) Log.d(LoggerConfig.tag, "flush " + records.size() + " events, sent: " + sent);
        for (JSONObject record : records) {
            String event = record.optString("event");
            JSONObject params = record.optJSONObject("params");
            // Every record reaches observers, trackers and report listeners whether or not the
            // send worked, in that order for each record.
            for (EventObserver observer : eventObservers) observer.onEvent(event, params);
            for (Tracker tracker : trackers) tracker.onEventV3(event, params);
            for (ReportListener listener : reportListeners) listener.onEventSent(sent, record);
        }
        // Each report listener hears the result once more, with the whole body.
        for (ReportListener listener : reportListeners) listener.onSendResult(sent, body);
    }

    boolean send(JSONObject body) {
        NetworkService s = sender;
        try {
            // With no sender set, this gives false. reportUrl is passed as it is, null if
            // setReportUrl never ran.
            return s != null && s.send(reportUrl, body);
        } catch (RuntimeException e) {
            Log.w(LoggerConfig.tag, "send failed", e);
            return false;
        }
    }

    /**
     * The data is sent directly, with no started check, no filter and no header. The callback runs
     * on the caller's thread.
     */
    @Override public void sendWithCallback(JSONObject data, ResultCallback callback) { boolean sent = send(data); if (callback != null) callback.onResult(sent); }
    @Override public void sendJsonWithCallback(JSONObject data, ResultCallback callback) { sendWithCallback(data, callback); }

    // ---- JSON helpers

    /** org.json refuses only NaN and infinite numbers; such a value is left out. */
    static JSONObject put(JSONObject o, String key, Object value) {
        try {
            // A null value removes any existing mapping for key instead of storing null.
            o.put(key, value);
        } catch (JSONException e) {
            Log.w(LoggerConfig.tag, "value left out: " + key, e);
        }
        return o;
    }

    static JSONObject merge(JSONObject into, JSONObject from) {
        // Values from from overwrite the same keys in into. Nested objects are shared by
        // reference, so a copy made with merge is only one level deep.
        if (from != null) for (Iterator<String> it = from.keys(); it.hasNext(); ) { String k = it.next(); put(into, k, from.opt(k)); }
        return into;
    }

    static JSONObject json(Bundle bundle) {
        JSONObject o = new JSONObject();
        // wrap converts arrays, collections and maps to JSON and leaves strings and boxed numbers
        // as they are. Values it cannot convert come back as null and are left out.
        if (bundle != null) for (String k : bundle.keySet()) put(o, k, JSONObject.wrap(bundle.get(k)));
        return o;
    }
}
