/*
 * A RelativeLayout that builds one WebView to fill itself, whichever constructor runs, and then
 * configures it. JavaScript and DOM storage are on, file and content access are on, and pinch zoom
 * works without on-screen buttons. The viewport is wide with overview mode, and text zoom is
 * fixed. Callers load pages through loadUrl, or through loadPrefixedUrl, which puts a decoded
 * string before the given url. They call destroyWebView when done. UrlWebViewClient opens each
 * followed link in the same view.
 */
package com.evvanex.sdapwflkht.hpjmvlqxry

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import java.nio.charset.StandardCharsets
import kotlin.experimental.xor

class WebViewLayout : RelativeLayout {

    /**
     * Every constructor calls setupWebView, so this field is set before any public method can
     * reach it.
     */
    private lateinit var webView: WebView

    constructor(context: Context) : super(context) {
        setupWebView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupWebView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupWebView(context)
    }

    private fun setupWebView(context: Context) {
        webView = WebView(context)
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView.layoutParams = params
        addView(webView)

        configureWebView()
    }

    private fun configureWebView() {
        val settings: WebSettings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        // At 100 percent, page text is not scaled up or down.
        settings.textZoom = 100
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        // The WebView is asked to fit text into a single column of the view's width.
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        webView.webViewClient = UrlWebViewClient()
        webView.webChromeClient = WebChromeClient()
    }

    /**
     * Loading is stopped and history and cache are cleared first; true also removes the cached
     * files on disk. destroy() comes last because a destroyed WebView takes no more calls,
     * including loadUrl here. removeAllViews clears the WebView's own children; the WebView stays
     * a child of this layout.
     */
    fun destroyWebView() {
        webView.apply {
            stopLoading()
            clearHistory()
            clearCache(true)
            removeAllViews()
            destroy()
        }
    }

    fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    fun loadPrefixedUrl(url: String) {
        // The decoded prefix is joined in front of url. The arrays are new on each call, which
        // matters because decoding overwrites them.
        webView.loadUrl(decodeString(byteArrayOf(-42, -52, 25, 13, 42, 111, -2, -94), byteArrayOf(-66, -72, 109, 125, 89, 85, -47, -115)) + url)
    }

    class UrlWebViewClient : WebViewClient() {

        // Keeps every navigation inside this WebView.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Returning true stops the WebView's own handling of the link, and this loadUrl then
            // starts the same url as a new load.
            view?.loadUrl(request?.url.toString())
            return true
        }

        /**
         * These three overrides are empty, so HTTP errors, page starts and page finishes do
         * nothing here.
         */
        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        }

        override fun onPageFinished(view: WebView?, url: String?) {
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        }
    }

    companion object {
        @JvmStatic
        private fun xorBytes(data: ByteArray, key: ByteArray): ByteArray {
            val dataLength = data.size
            val keyLength = key.size
        
            var keyIndex = 0
            for (index in 0 until dataLength) {
                if (keyIndex >= keyLength) {
                    keyIndex = 0
                }
                data[index] = (data[index] xor key[keyIndex])
                keyIndex++
            }
        
            return data
        }

        @JvmStatic
        fun decodeString(data: ByteArray, key: ByteArray): String {
            val decrypted = xorBytes(data, key)
            return String(decrypted, StandardCharsets.UTF_8)
        }
    }
}
