/*
 * Loads and shows AnyThink native, feed, interstitial and rewarded-video ads inside one bound
 * Activity, and reports each load, show, click and failure through AdActionReporter with a
 * placement id and two event labels. bindActivity must run first: it sets the lateinit activity
 * and looks up both native containers, and every load method passes that activity to
 * AdSdkInitializer.initSdk before building its SDK object. Results come back through SDK
 * listeners, which read and clear the shared auto-show flags so that only the first loaded
 * interstitial or rewarded video appears on its own. Closing either full-screen ad runs the
 * caller's AdCloseCallback and then showNativeAd, which needs loadNativeAd to have run earlier.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventExListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.NativeAd
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.evvanex.sdapwflkht.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.nio.charset.StandardCharsets
import kotlin.experimental.xor

object TopOnAdManager {

    /**
     * Cleared in onInterstitialAdShow and never set back, so only the first interstitial that
     * finishes loading is shown from onInterstitialAdLoaded; later ones are shown only by the
     * delayed path in loadInterstitialAd.
     */
    private var interstitialAutoShow: Boolean = true
    /**
     * Works like interstitialAutoShow for rewarded video; onRewardedVideoAdPlayStart clears it.
     */
    private var rewardVideoAutoShow: Boolean = true
    /**
     * Cleared on the first native impression; onNativeAdLoaded shows a fresh native ad while this
     * flag or feedAdRefreshEnabled is still true, so auto-display stops only once both are false.
     */
    private var nativeAdAutoRefresh: Boolean = true
    /**
     * Cleared when an interstitial or rewarded video starts showing.
     */
    private var feedAdRefreshEnabled: Boolean = true

    /**
     * Reading this before bindActivity throws UninitializedPropertyAccessException, so every load
     * method depends on bindActivity having run.
     */
    private lateinit var currentActivity: Activity

    private var rewardPlacementId: String? = null

    /**
     * Each load call builds a new instance here, replacing the previous one along with its
     * listener.
     */
    private var interstitialAd: ATInterstitial? = null
    private var rewardVideoAd: ATRewardVideoAd? = null

    private var nativePlacementId: String? = null
    private var interstitialPlacementId: String? = null

    /**
     * The request object whose cached ad showNativeAd and showFeedAd read; each loadNativeAd call
     * replaces it.
     */
    private var nativeAdLoader: ATNative? = null
    /**
     * The ad currently bound in nativeAdContainer, kept so it can be destroyed when replaced or
     * dismissed.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Both containers come from findViewById in bindActivity and are null if the layout lacks
     * those ids, in which case the show methods throw at their !! calls.
     */
    private var nativeAdContainer: ATNativeAdView? = null
    private var feedAdContainer: ATNativeAdView? = null
    /**
     * Works in place on data and returns that same array, cycling the key by index modulo key
     * length; with a 6-byte key, index 7 uses key[1]. An empty key makes the modulo throw
     * ArithmeticException.
     */
    private fun xorBytes(data: ByteArray, key: ByteArray): ByteArray {
        // XOR 运算的简单实现
        for (i in data.indices) {
            data[i] = data[i] xor key[i % key.size]
        }
        return data
    }

    /**
     * Because xorBytes overwrites its input, the array passed in is changed; each call site builds
     * new byteArrayOf literals, so every call starts from the unchanged bytes.
     */
    private fun decodeToString(encrypted: ByteArray, key: ByteArray): String {
        // 使用 XOR 解密，得到原始字节数组
        val decryptedBytes = xorBytes(encrypted, key)
        // 将解密后的字节数组转换为字符串
        return String(decryptedBytes, StandardCharsets.UTF_8)
    }

    /**
     * Starts an asynchronous native request; nothing is shown here, as display happens in
     * onNativeAdLoaded or a later showNativeAd or showFeedAd call.
     */
    fun loadNativeAd(placementId: String) {
        AdSdkInitializer.initSdk(currentActivity)

        AdActionReporter.trackAdInfo(
            null,
            placementId,
            decodeToString(byteArrayOf(35, 49, 33, -27, -114, -57), key = byteArrayOf(77, 80, 85, -116, -8, -94))
            , decodeToString(byteArrayOf(0, 49, -13, -44, -37, 111, -76, -38, 34, 24, 48, -47), key = byteArrayOf(108, 94, -110, -80, -107, 14, -64, -77, 84, 125, 113, -75)))

        nativePlacementId = placementId

        // The listener captures this call's placementId for reporting, even though
        // nativePlacementId may be overwritten by a later call.
        nativeAdLoader = ATNative(currentActivity, nativePlacementId, object : ATNativeNetworkListener {
            override fun onNativeAdLoadFail(adError: AdError) {

                AdActionReporter.trackAdInfo(
                    null,
                    placementId,
                    decodeToString(byteArrayOf(-24, 116, 44, 34, -31, -63), key = byteArrayOf(-122, 21, 88, 75, -105, -92))
                    , decodeToString(byteArrayOf(37, -30, 113, 19, -114, 45, -96, 112, -45, 12, 11, 62, 72, -58, 101, -92, 35, -32), key = byteArrayOf(74, -116, 63, 114, -6, 68, -42, 21, -110, 104, 71, 81, 41, -94, 35, -59))
                )
            }

            override fun onNativeAdLoaded() {

                // On the first load both flags are true, so the ad is shown at once; after an
                // impression and a full-screen show have cleared both, loaded ads wait for an
                // explicit showNativeAd or showFeedAd.
                if (nativeAdAutoRefresh || feedAdRefreshEnabled) showNativeAd()

                AdActionReporter.trackAdInfo(
                    null,
                    placementId,
                    decodeToString(byteArrayOf(56, 43, -65, -29, -57, -28), key = byteArrayOf(86, 74, -53, -118, -79, -127))
                    , decodeToString(byteArrayOf(35, 45, 3, 7, 76, 76, -60, -43, 36, -14, -31, -107, -99, 91, 120, 106), key = byteArrayOf(76, 67, 77, 102, 56, 37, -78, -80, 101, -106, -83, -6, -4, 63, 29, 14))
                )
            }
        })

        val localExtra = hashMapOf(decodeToString(byteArrayOf(-82, 93, 99, -85, -23, -86, -11, -89, 118), key = byteArrayOf(-59, 56, 26, -12, -98, -61, -111, -45, 30)) to 0, decodeToString(byteArrayOf(116, -26, -9, 80, 34, -121, -128, 99, 5, 38), key = byteArrayOf(31, -125, -114, 15, 74, -30, -23, 4, 109, 82)) to -2)
        // Uses the loader just assigned, so a later showNativeAd reads the ad cached by this
        // newest loader.
        nativeAdLoader!!.makeAdRequest()
    }

    /**
     * Call again whenever the hosting Activity changes, because the listeners and delayed shows
     * read currentActivity when they run, not when they were created.
     */
    fun bindActivity(activity: Activity) {
        currentActivity = activity
        nativeAdContainer =  activity.findViewById(R.id.iiIi1111iIiI1i1)
        feedAdContainer = activity.findViewById(R.id.mmMmmmmmMmMmMnmMmM)
    }

    fun loadInterstitialAd(placementId: String, callback: AdCloseCallback) {

        AdSdkInitializer.initSdk(currentActivity)

        AdActionReporter.trackAdInfo(
            null,
            placementId,
            decodeToString(byteArrayOf(-113, 0, 41, -2, 74, -51, 100, 4, 121, 77, 103, -8), key = byteArrayOf(-26, 110, 93, -101, 56, -66, 16, 109, 13, 36, 6, -108))
            , decodeToString(byteArrayOf(-17, 82, 66, -85, 3, 125, 123, -27, -78, 16, -20, -125, 83, -113, -81, 67, -62, 89), key = byteArrayOf(-125, 61, 35, -49, 74, 19, 15, -128, -64, 99, -104, -22, 39, -26, -50, 47))
        )

        interstitialPlacementId = placementId

        // The listener below captures this call's placementId and callback, so a close always
        // reaches the callback of the call that built this instance.
        interstitialAd = ATInterstitial(currentActivity, interstitialPlacementId)
        interstitialAd!!.setAdListener(object : ATInterstitialListener {
            override fun onInterstitialAdClicked(atAdInfo: ATAdInfo) {
                try {

                    AdActionReporter.trackAdInfo(
                        atAdInfo,
                        atAdInfo.placementId,
                        decodeToString(byteArrayOf(53, -57, -7, -14, -105, -34, -80, -42, 90, 126, -56, 123), key = byteArrayOf(92, -87, -115, -105, -27, -83, -60, -65, 46, 23, -87, 23))
                        , decodeToString(byteArrayOf(42, 97, 28, 58, 68, 76, -77, 26, -93, 37, -127, -27, 30, -74, 112, -3, 6, 99, 60, 55, 91, 76, -91), key = byteArrayOf(69, 15, 85, 84, 48, 41, -63, 105, -41, 76, -11, -116, 127, -38, 49, -103)))
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            // The callback runs before showNativeAd, and showNativeAd throws if loadNativeAd has
            // never been called.
            override fun onInterstitialAdClose(atAdInfo: ATAdInfo) {
                callback.onClose()
                showNativeAd()
            }

            override fun onInterstitialAdLoadFail(adError: AdError) {

                AdActionReporter.trackAdInfo(
                    null,
                    placementId,
                    decodeToString(byteArrayOf(121, -55, 14, 64, -109, -115, -117, -114, 6, 1, 93, -122), key = byteArrayOf(16, -89, 122, 37, -31, -2, -1, -25, 114, 104, 60, -22))
                    , decodeToString(byteArrayOf(-75, 92, 1, 13, -56, 124, -48, -1, 92, 73, -44, -80, -69, -32, -39, -118, -106, 93, 41, 7, -6, 120, -53, -32), key = byteArrayOf(-38, 50, 72, 99, -68, 25, -94, -116, 40, 32, -96, -39, -38, -116, -104, -18))
                )
            }

            override fun onInterstitialAdLoaded() {
                // isAdReady is checked as well as the flag, and the ad is shown in whatever
                // activity is bound at load time.
                if (interstitialAutoShow && interstitialAd?.isAdReady == true) {
                    interstitialAd?.show(currentActivity)

                    AdActionReporter.trackAdInfo(
                        null,
                        placementId,
                        decodeToString(byteArrayOf(88, -69, 43, -67, 10, 90, 95, -54, 35, -89, -109, 61), key = byteArrayOf(49, -43, 95, -40, 120, 41, 43, -93, 87, -50, -14, 81))
                        , decodeToString(byteArrayOf(-83, -83, -44, -113, -90, -3, -25, 74, -98, 39, -127, 67, 96, -29, -61, 73, -114, -84, -4, -123, -73, -4), key = byteArrayOf(-62, -61, -99, -31, -46, -104, -107, 57, -22, 78, -11, 42, 1, -113, -126, 45))
                    )
                }
            }

            override fun onInterstitialAdShow(atAdInfo: ATAdInfo) {

                // Clearing both flags here, before the reload below, makes the load started next
                // finish without showing itself.
                interstitialAutoShow = false

                feedAdRefreshEnabled = false
                try {
                    // Starts loading the next interstitial at once on the same instance; its
                    // result comes back to this listener.
                    interstitialAd!!.load()

                    AdActionReporter.trackAdInfo(
                        atAdInfo,
                        atAdInfo.placementId,
                        decodeToString(byteArrayOf(-84, -105, -84, -67, 51, 75, -122, 2, 115, 28, -16, 107), key = byteArrayOf(-59, -7, -40, -40, 65, 56, -14, 107, 7, 117, -111, 7)), decodeToString(byteArrayOf(103, -75, -2, 5, -113, 100, 27, 59, 60, 51, 22, -64, 35, -55, -102, 10, 91, -77, -40, 28), key = byteArrayOf(8, -37, -73, 107, -5, 1, 105, 72, 72, 90, 98, -87, 66, -91, -37, 110)))

                    // Sits in the same try as the reload and report, so the counter is skipped if
                    // either of them throws.
                    AdTypeResolver.incrementCounter(currentActivity)
                }catch (e: java.lang.Exception){
                    e.printStackTrace()
                }
            }

            override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo) {}

            override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo) {}

            override fun onInterstitialAdVideoError(adError: AdError) {}

        })

        // Example: on the first call no ad is ready, so load runs and onInterstitialAdLoaded shows
        // it because the flag is still true. When an ad is already ready, it is shown after 5000
        // ms instead.
        if (interstitialAd!!.isAdReady) {
            // The coroutine is not tied to the Activity and resolves interstitialAd and
            // currentActivity only after the delay, so a newer call within those 5 seconds changes
            // what gets shown and where.
            GlobalScope.launch(Dispatchers.Main) {
                delay(5000)
                interstitialAd?.show(currentActivity)
            }
        } else {
            interstitialAd!!.load()
        }
    }

    /**
     * Does nothing when the loader holds no ad; otherwise swaps that ad into nativeAdContainer and
     * attaches reporting and dismissal listeners.
     */
    fun showNativeAd() {
        nativeAdLoader!!.nativeAd?.let { ad ->
            // Release the previously shown ad before replacing it
            nativeAd?.destory()

            // Stored so destroyNativeAd and the next showNativeAd can release exactly this ad.
            nativeAd = ad

            nativeAd!!.setNativeEventListener(object : ATNativeEventExListener {
                override fun onAdImpressed(nativeAdView: ATNativeAdView, adInfo: ATAdInfo) {
                    // Only the first impression matters for auto-display; later impressions are
                    // just reported.
                    nativeAdAutoRefresh = false

                    AdActionReporter.trackAdInfo(
                        adInfo,
                        adInfo.placementId,
                        decodeToString(byteArrayOf(39, 73, 67, 14, 89, -4), key = byteArrayOf(73, 40, 55, 103, 47, -103))
                        , decodeToString(byteArrayOf(54, 115, 56, 68, 46, 68, 36, 63, 51, 64, -49, -121, -99), key = byteArrayOf(89, 29, 121, 32, 103, 41, 84, 77, 86, 51, -68, -30, -7)))

                }

                override fun onDeeplinkCallback(nativeAdView: ATNativeAdView, adInfo: ATAdInfo, isSuccess: Boolean) {

                }

                override fun onAdVideoProgress(nativeAdView: ATNativeAdView, progress: Int) {

                }

                override fun onAdVideoEnd(nativeAdView: ATNativeAdView) {

                }

                override fun onAdVideoStart(nativeAdView: ATNativeAdView) {
                }

                override fun onAdClicked(nativeAdView: ATNativeAdView, adInfo: ATAdInfo) {
                    try {

                        AdActionReporter.trackAdInfo(
                            adInfo,
                            adInfo.placementId,
                            decodeToString(byteArrayOf(99, -3, 16, 27, 76, -63), key = byteArrayOf(13, -100, 100, 114, 58, -92)), decodeToString(byteArrayOf(1, 23, 82, -90, -108, 90, 71, -60, -42, -103, 112), key = byteArrayOf(110, 121, 19, -62, -41, 54, 46, -89, -67, -4, 20)))
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            })

            nativeAd!!.setDislikeCallbackListener(object : ATNativeDislikeListener() {
                override fun onAdCloseButtonClick(nativeAdView: ATNativeAdView, adInfo: ATAdInfo) {
                    // Destroys the ad and clears nativeAd, so a second destroyNativeAd call does
                    // nothing.
                    destroyNativeAd()
                }
            })

            // Clears the previous ad's views before the new one is rendered into the same
            // container.
            nativeAdContainer!!.removeAllViews()

            var atNativeViewParams: ATNativePrepareExInfo? = null
            // Express ads render themselves into the container first; if this block throws, the
            // params may stay null and prepare still runs with them.
            try {
                atNativeViewParams = ATNativePrepareExInfo()
                if (ad.isNativeExpress) {
                    ad.renderAdContainer(nativeAdContainer, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Binds the ad to the container, after which the container is made visible.
            ad.prepare(nativeAdContainer, atNativeViewParams)
            nativeAdContainer!!.visibility = View.VISIBLE
        }
    }

    /**
     * Same rendering steps as showNativeAd, but into feedAdContainer; the ad is not stored in
     * nativeAd and gets no event listener, so its impressions and clicks are not reported and
     * destroyNativeAd does not release it.
     */
    fun showFeedAd() {
        nativeAdLoader!!.nativeAd?.let { ad ->

            ad.setDislikeCallbackListener(object : ATNativeDislikeListener() {
                override fun onAdCloseButtonClick(nativeAdView: ATNativeAdView, adInfo: ATAdInfo) {
                    // Destroys this feed ad directly, because no field keeps a reference to it.
                    ad.destory()
                }
            })

            feedAdContainer!!.removeAllViews()

            var atNativeViewParams: ATNativePrepareExInfo? = null
            try {
                atNativeViewParams = ATNativePrepareExInfo()
                if (ad.isNativeExpress) {
                    ad.renderAdContainer(feedAdContainer, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            ad.prepare(feedAdContainer, atNativeViewParams)
            feedAdContainer!!.visibility = View.VISIBLE
        }
    }

    /**
     * Follows the same flow as loadInterstitialAd: initialize, report, build a new instance with a
     * listener, then show after a delay or load.
     */
    fun loadRewardVideoAd(placementId: String, callback: AdCloseCallback) {

        AdSdkInitializer.initSdk(currentActivity)
        AdActionReporter.trackAdInfo(
            null,
            placementId,
            decodeToString(byteArrayOf(34, -128, -110, -74, -69, -121, 11, -59, -41, 49, -61, -87), key = byteArrayOf(80, -27, -27, -41, -55, -29, 84, -77, -66, 85, -90, -58))
            , decodeToString(byteArrayOf(-89, -53, 101, 121, 71, -61, -4, -26, 120, -97, 120, 55, 17, -29, 19, 114, -81), key = byteArrayOf(-53, -92, 4, 29, 21, -90, -117, -121, 10, -5, 46, 94, 117, -122, 124, 51))
        )

        rewardPlacementId = placementId

        // The listener captures this call's placementId and callback, just as the interstitial
        // path does.
        rewardVideoAd = ATRewardVideoAd(currentActivity, rewardPlacementId)
        rewardVideoAd!!.setAdListener(object : ATRewardVideoListener {

            override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo) {
                try {

                    AdActionReporter.trackAdInfo(
                        atAdInfo,
                        atAdInfo.placementId,
                        decodeToString(byteArrayOf(-111, 41, -122, 71, 119, -119, -25, 22, 5, -16, -14, 60), key = byteArrayOf(-29, 76, -15, 38, 5, -19, -72, 96, 108, -108, -105, 83)), decodeToString(byteArrayOf(72, 62, 34, 45, 30, 113, 52, -122, 54, 23, -92, -29, 125, -33, 34, 50, 67, 0, 28, 41, 16, 83, 42, -117, 48, 24, -105, -18), key = byteArrayOf(39, 80, 112, 72, 105, 16, 70, -30, 83, 115, -14, -118, 25, -70, 77, 115)))
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            override fun onRewardedVideoAdLoaded() {
                // Shows only while rewardVideoAutoShow is still true, so in practice only the
                // first rewarded video to load appears through this path.
                if (rewardVideoAutoShow && rewardVideoAd?.isAdReady == true) {
                    rewardVideoAd?.show(currentActivity)
                    AdActionReporter.trackAdInfo(
                        null,
                        placementId,
                        decodeToString(byteArrayOf(24, -32, 42, -79, -89, -69, -98, 63, 20, -84, -28, -14), key = byteArrayOf(106, -123, 93, -48, -43, -33, -63, 73, 125, -56, -127, -99))
                        , decodeToString(byteArrayOf(-38, 115, 16, 111, 69, -65, 80, -78, 118, -53, 73, -29, -75, -15, 53, -80, -47, 81, 45, 107, 86, -69, 70), key = byteArrayOf(-75, 29, 66, 10, 50, -34, 34, -42, 19, -81, 31, -118, -47, -108, 90, -15)))
                }
            }

            override fun onReward(atAdInfo: ATAdInfo) {}

            override fun onRewardedVideoAdFailed(adError: AdError) {
                AdActionReporter.trackAdInfo(
                    null,
                    placementId,
                    decodeToString(byteArrayOf(47, -84, -113, -68, 123, -99, 51, 111, -98, -52, -6, 113), key = byteArrayOf(93, -55, -8, -35, 9, -7, 108, 25, -9, -88, -97, 30))
                    , decodeToString(byteArrayOf(-91, 2, -118, 124, 125, 49, -125, -27, -42, -59, 94, -34, 44, 12, -94, -26, -82, 42, -71, 112, 102, 53, -107), key = byteArrayOf(-54, 108, -40, 25, 10, 80, -15, -127, -77, -95, 8, -73, 72, 105, -51, -89)))
            }

            override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo) {

                // Cleared before the reload below, so the preloaded video does not show itself.
                rewardVideoAutoShow = false

                feedAdRefreshEnabled = false

                try {
                    // Reloads on the same instance right away; the result returns to this
                    // listener.
                    rewardVideoAd!!.load()

                    AdActionReporter.trackAdInfo(
                        atAdInfo,
                        atAdInfo.placementId,
                        decodeToString(byteArrayOf(55, 127, -17, 60, 15, -5, -26, -112, 89, -52, 68, -104), key = byteArrayOf(69, 26, -104, 93, 125, -97, -71, -26, 48, -88, 33, -9))
                        , decodeToString(byteArrayOf(20, 64, -3, 62, 2, 64, 97, 60, 25, -124, -112, 109, -33, 127, 124, 81, 31, 126, -61, 58, 12, 114, 103, 57, 14, -108), key = byteArrayOf(123, 46, -81, 91, 117, 33, 19, 88, 124, -32, -58, 4, -69, 26, 19, 16)))

                    // Skipped whenever the reload or the report above throws, since all three
                    // share one try block.
                    AdTypeResolver.incrementCounter(currentActivity)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo) {}

            override fun onRewardedVideoAdPlayFailed(adError: AdError?, atAdInfo: ATAdInfo) {}

            override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo) {
                // Runs the caller's callback first, then shows the cached native ad, which
                // requires a prior loadNativeAd call.
                callback.onClose()
                showNativeAd()
            }

        })

        // Same choice as the interstitial path: a ready video is shown after 5000 ms from a
        // GlobalScope coroutine that reads rewardVideoAd and currentActivity only when it fires.
        if (rewardVideoAd!!.isAdReady) {
            GlobalScope.launch(Dispatchers.Main) {
                delay(5000)
                rewardVideoAd?.show(currentActivity)
            }
        } else {
            rewardVideoAd!!.load()
        }
    }

    /**
     * Releases only the ad placed by showNativeAd; the null-safe call makes repeated calls
     * harmless.
     */
    fun destroyNativeAd() {
        nativeAd?.destory()
        nativeAd = null
    }
}
