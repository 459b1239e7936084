// Stand-in for the TopOn SDK's NativeAd: prepare() puts a plain view (the placement id) into the
// container and then reports the impression; a click on it reports a click, a long click is the close
// control. destory() (the SDK's spelling) takes the view out again.
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ATAdInfo adInfo;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeAdView container;

    NativeAd(String placementId) {
        adInfo = new ATAdInfo(placementId);
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    /**
     * This is always false here, so callers always take the self-rendered path; in the SDK it is
     * true for template-rendered (express) ads.
     */
    public boolean isNativeExpress() {
        return false;
    }

    public void renderAdContainer(ATNativeAdView view, View adView) {
        if (adView != null) {
            view.addView(adView);
        }
    }

    public void prepare(ATNativeAdView view, ATNativePrepareExInfo info) {
        container = view;
        TextView adView = new TextView(view.getContext());
        adView.setText(adInfo.getPlacementId());
        adView.setOnClickListener(v -> {
            if (eventListener != null) eventListener.onAdClicked(view, adInfo);
        });
        adView.setOnLongClickListener(v -> {
            if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(view, adInfo);
            return true;
        });
        view.addView(adView);
        handler.post(() -> {
            if (eventListener != null && container == view) eventListener.onAdImpressed(view, adInfo);
        });
    }

    public void destory() {
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        eventListener = null;
        dislikeListener = null;
    }
}
