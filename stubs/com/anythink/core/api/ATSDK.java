// Stand-in for the TopOn (AnyThink) SDK's ATSDK: the SDK set-up calls. It keeps what it is given and
// logs the integration check; there is no ad network behind it.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ATSDK {
    private static final String TAG = "ATSDK";
    private static boolean networkLogDebug;
    private static String appId;
    private static final Map<String, Object> customMap = new HashMap<>();

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    /**
     * This logs a single line; the SDK instead checks each ad network's integration and logs the
     * state of each.
     */
    public static void integrationChecking(Context context) {
        Log.i(TAG, "integration check of " + context.getPackageName() + ", app id " + appId);
    }

    /**
     * Only the app id is kept here and appKey is ignored; the SDK's init starts its own set-up
     * with both.
     */
    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        if (networkLogDebug) {
            Log.d(TAG, "init " + appId + " for " + context.getPackageName());
        }
    }

    public static void initCustomMap(Map<String, Object> map) {
        customMap.clear();
        customMap.putAll(map);
    }
}
