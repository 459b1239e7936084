// Stand-in for the TopOn SDK's ATInterstitial: it serves no real ad. load() reports loaded (an empty
// placement id fails) and the placement is then ready; show() reports shown and then closed. Callbacks
// come on the main thread, as the SDK's do.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

public class ATInterstitial {
    private static final Set<String> readyPlacements = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        synchronized (readyPlacements) {
            return readyPlacements.contains(placementId);
        }
    }

    public void load() {
        handler.post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onInterstitialAdLoadFail(new AdError("no placement id"));
                return;
            }
            synchronized (readyPlacements) {
                readyPlacements.add(placementId);
            }
            listener.onInterstitialAdLoaded();
        });
    }

    public void show(Activity activity) {
        synchronized (readyPlacements) {
            if (!readyPlacements.remove(placementId)) {
                return;
            }
        }
        ATAdInfo info = new ATAdInfo(placementId);
        // Shown and closed always follow at once, with no click or video callbacks; in the SDK the
        // close comes only when the user dismisses the ad.
        handler.post(() -> {
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdClose(info);
        });
    }
}
