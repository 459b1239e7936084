// Stand-in for the TopOn SDK's ATNativeDislikeListener: called when a native ad's close control is used.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView nativeAdView, ATAdInfo adInfo);
}
