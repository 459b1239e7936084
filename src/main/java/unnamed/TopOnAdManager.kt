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
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.nio.charset.StandardCharsets
import kotlin.experimental.xor

object TopOnAdManager {

    private var interstitialAutoShow: Boolean = true
    private var rewardVideoAutoShow: Boolean = true
    private var nativeAdAutoRefresh: Boolean = true
    private var feedAdRefreshEnabled: Boolean = true

    private lateinit var currentActivity: Activity

    private var rewardPlacementId: String? = null

    private var interstitialAd: ATInterstitial? = null
    private var rewardVideoAd: ATRewardVideoAd? = null

    private var nativePlacementId: String? = null
    private var interstitialPlacementId: String? = null

    private var nativeAdLoader: ATNative? = null
    private var nativeAd: NativeAd? = null

    private var nativeAdContainer: ATNativeAdView? = null
    private var feedAdContainer: ATNativeAdView? = null
    private fun xorBytes(a: ByteArray, b: ByteArray): ByteArray {
        // XOR 运算的简单实现
        for (i in a.indices) {
            a[i] = a[i] xor b[i % b.size]
        }
        return a
    }

    private fun decodeToString(encrypted: ByteArray, key: ByteArray): String {
        // 使用 XOR 解密，得到原始字节数组
        val decryptedBytes = xorBytes(encrypted, key)
        // 将解密后的字节数组转换为字符串
        return String(decryptedBytes, StandardCharsets.UTF_8)
    }

    fun loadNativeAd(placementId: String) {
        AdSdkInitializer.initSdk(currentActivity)

        AdActionReporter.trackAdInfo(
            null,
            placementId,
            decodeToString(byteArrayOf(), key = byteArrayOf())
            , decodeToString(byteArrayOf(), key = byteArrayOf()))

        nativePlacementId = placementId

        nativeAdLoader = ATNative(currentActivity, nativePlacementId, object : ATNativeNetworkListener {
            override fun onNativeAdLoadFail(adError: AdError) {

                AdActionReporter.trackAdInfo(
                    null,
                    placementId,
                    decodeToString(byteArrayOf(), key = byteArrayOf())
                    , decodeToString(byteArrayOf(), key = byteArrayOf())
                )
            }

            override fun onNativeAdLoaded() {

                if (nativeAdAutoRefresh || feedAdRefreshEnabled) showNativeAd()

                AdActionReporter.trackAdInfo(
                    null,
                    placementId,
                    decodeToString(byteArrayOf(), key = byteArrayOf())
                    , decodeToString(byteArrayOf(), key = byteArrayOf())
                )
            }
        })

        val localExtra = hashMapOf(decodeToString(byteArrayOf(), key = byteArrayOf()) to 0, decodeToString(byteArrayOf(), key = byteArrayOf()) to -2)
        nativeAdLoader!!.makeAdRequest()
    }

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
            decodeToString(byteArrayOf(), key = byteArrayOf())
            , decodeToString(byteArrayOf(), key = byteArrayOf())
        )

        interstitialPlacementId = placementId

        interstitialAd = ATInterstitial(currentActivity, interstitialPlacementId)
        interstitialAd!!.setAdListener(object : ATInterstitialListener {
            override fun onInterstitialAdClicked(atAdInfo: ATAdInfo) {
                try {

                    AdActionReporter.trackAdInfo(
                        atAdInfo,
                        atAdInfo.placementId,
                        decodeToString(byteArrayOf(), key = byteArrayOf())
                        , decodeToString(byteArrayOf(), key = byteArrayOf()))
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            override fun onInterstitialAdClose(atAdInfo: ATAdInfo) {
                callback.onClose()
                showNativeAd()
            }

            override fun onInterstitialAdLoadFail(adError: AdError) {

                AdActionReporter.trackAdInfo(
                    null,
                    placementId,
                    decodeToString(byteArrayOf(), key = byteArrayOf())
                    , decodeToString(byteArrayOf(), key = byteArrayOf())
                )
            }

            override fun onInterstitialAdLoaded() {
                if (interstitialAutoShow && interstitialAd?.isAdReady == true) {
                    interstitialAd?.show(currentActivity)

                    AdActionReporter.trackAdInfo(
                        null,
                        placementId,
                        decodeToString(byteArrayOf(), key = byteArrayOf())
                        , decodeToString(byteArrayOf(), key = byteArrayOf())
                    )
                }
            }

            override fun onInterstitialAdShow(atAdInfo: ATAdInfo) {

                interstitialAutoShow = false

                feedAdRefreshEnabled = false
                try {
                    interstitialAd!!.load()

                    AdActionReporter.trackAdInfo(
                        atAdInfo,
                        atAdInfo.placementId,
                        decodeToString(byteArrayOf(), key = byteArrayOf()), decodeToString(byteArrayOf(), key = byteArrayOf()))

                    AdTypeResolver.incrementCounter(currentActivity)
                }catch (e: java.lang.Exception){
                    e.printStackTrace()
                }
            }

            override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo) {}

            override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo) {}

            override fun onInterstitialAdVideoError(adError: AdError) {}

        })

        if (interstitialAd!!.isAdReady) {
            GlobalScope.launch {
                delay(5000)
                interstitialAd?.show(currentActivity)
            }
        } else {
            interstitialAd!!.load()
        }
    }

    fun showNativeAd() {
        val loadedAd = nativeAdLoader!!.nativeAd
        loadedAd?.let { ad ->
            // Release the previously shown ad before replacing it
            nativeAd?.destory()

            nativeAd = ad

            nativeAd!!.setNativeEventListener(object : ATNativeEventExListener {
                override fun onAdImpressed(nativeAdView: ATNativeAdView, adInfo: ATAdInfo) {
                    nativeAdAutoRefresh = false

                    AdActionReporter.trackAdInfo(
                        adInfo,
                        adInfo.placementId,
                        decodeToString(byteArrayOf(), key = byteArrayOf())
                        , decodeToString(byteArrayOf(), key = byteArrayOf()))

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
                            decodeToString(byteArrayOf(), key = byteArrayOf()), decodeToString(byteArrayOf(), key = byteArrayOf()))
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            })

            nativeAd!!.setDislikeCallbackListener(object : ATNativeDislikeListener() {
                override fun onAdCloseButtonClick(nativeAdView: ATNativeAdView, adInfo: ATAdInfo) {
                    destroyNativeAd()
                }
            })

            nativeAdContainer!!.removeAllViews()

            var atNativeViewParams: ATNativePrepareExInfo? = null
            try {
                atNativeViewParams = ATNativePrepareExInfo()
                if (ad.isNativeExpress) {
                    ad.renderAdContainer(nativeAdContainer, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            ad.prepare(nativeAdContainer, atNativeViewParams)
            nativeAdContainer!!.visibility = View.VISIBLE
        }
    }

    fun showFeedAd() {
        val feedAd = nativeAdLoader!!.nativeAd
        feedAd?.let { ad ->

            ad.setDislikeCallbackListener(object : ATNativeDislikeListener() {
                override fun onAdCloseButtonClick(nativeAdView: ATNativeAdView, adInfo: ATAdInfo) {
                    destroyNativeAd()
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

    fun loadRewardVideoAd(placementId: String, callback: AdCloseCallback) {

        AdSdkInitializer.initSdk(currentActivity)
        AdActionReporter.trackAdInfo(
            null,
            placementId,
            decodeToString(byteArrayOf(), key = byteArrayOf())
            , decodeToString(byteArrayOf(), key = byteArrayOf())
        )

        rewardPlacementId = placementId

        rewardVideoAd = ATRewardVideoAd(currentActivity, rewardPlacementId)
        rewardVideoAd!!.setAdListener(object : ATRewardVideoListener {

            override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo) {
                try {

                    AdActionReporter.trackAdInfo(
                        atAdInfo,
                        atAdInfo.placementId,
                        decodeToString(byteArrayOf(), key = byteArrayOf()), decodeToString(byteArrayOf(), key = byteArrayOf()))
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            override fun onRewardedVideoAdLoaded() {
                if (rewardVideoAutoShow && rewardVideoAd?.isAdReady == true) {
                    rewardVideoAd?.show(currentActivity)
                    AdActionReporter.trackAdInfo(
                        null,
                        placementId,
                        decodeToString(byteArrayOf(), key = byteArrayOf())
                        , decodeToString(byteArrayOf(), key = byteArrayOf()))
                }
            }

            override fun onReward(atAdInfo: ATAdInfo) {}

            override fun onRewardedVideoAdFailed(adError: AdError) {
                AdActionReporter.trackAdInfo(
                    null,
                    placementId,
                    decodeToString(byteArrayOf(), key = byteArrayOf())
                    , decodeToString(byteArrayOf(), key = byteArrayOf()))
            }

            override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo) {

                rewardVideoAutoShow = false

                feedAdRefreshEnabled = false

                try {
                    rewardVideoAd!!.load()

                    AdActionReporter.trackAdInfo(
                        atAdInfo,
                        atAdInfo.placementId,
                        decodeToString(byteArrayOf(), key = byteArrayOf())
                        , decodeToString(byteArrayOf(), key = byteArrayOf()))

                    AdTypeResolver.incrementCounter(currentActivity)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo) {}

            override fun onRewardedVideoAdPlayFailed(adError: AdError?, atAdInfo: ATAdInfo) {}

            override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo) {
                callback.onClose()
                showNativeAd()
            }

        })

        if (rewardVideoAd!!.isAdReady) {
            GlobalScope.launch {
                delay(5000)
                rewardVideoAd?.show(currentActivity)
            }
        } else {
            rewardVideoAd!!.load()
        }
    }

    fun destroyNativeAd() {
        nativeAd?.destory()
    }
}
