// Stand-in for the TopOn SDK's ATNativeEventExListener: a shown native ad's callbacks.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeEventExListener {
    void onAdImpressed(ATNativeAdView nativeAdView, ATAdInfo adInfo);

    void onAdClicked(ATNativeAdView nativeAdView, ATAdInfo adInfo);

    void onAdVideoStart(ATNativeAdView nativeAdView);

    void onAdVideoEnd(ATNativeAdView nativeAdView);

    void onAdVideoProgress(ATNativeAdView nativeAdView, int progress);

    void onDeeplinkCallback(ATNativeAdView nativeAdView, ATAdInfo adInfo, boolean isSuccess);
}
