/*
 * Hosts a WebView from the bound layout inside a fragment that subclasses extend. initView applies
 * the settings and attaches the two clients, and the public methods pass URLs, HTML strings and
 * back navigation on to that view. Every call goes through the nullable viewBinding, so calls made
 * while no view is bound do nothing, and canGoBack then returns null rather than false.
 * onDestroyView stops, clears, detaches and destroys the WebView before it calls the base class's
 * onDestroyView.
 */
package com.dortemex.squirrelsleep.base

import android.annotation.SuppressLint
import android.util.Base64
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dortemex.squirrelsleep.base.databinding.FragmentWebviewBinding

abstract class BaseWebViewFragment : BaseFragment<FragmentWebviewBinding>() {

    override val viewBinding: FragmentWebviewBinding? by FragmentViewBindingDelegate(FragmentWebviewBinding::class.java)

    private val webViewClient = object : WebViewClient() {

    }

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.d0
    }

    override fun getPageName(): String {
        return "BaseWebViewFragment"
    }

    override fun initView() {
        // configureWebView runs only if the binding and its mWebView are non-null at this point;
        // otherwise the view gets neither the settings nor the clients.
        viewBinding?.mWebView?.let { configureWebView(it)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(webview: WebView) {
        webview.settings.apply {
            setSupportZoom(true)
            loadWithOverviewMode = true
            useWideViewPort = true
            defaultTextEncodingName = "utf-8"
            loadsImagesAutomatically = true
            javaScriptEnabled = true
            //如果访问的页面中要与Javascript交互，则webView必须设置支持Javascript
            javaScriptCanOpenWindowsAutomatically = true // 支持通过JS打开新窗口
            displayZoomControls = true
            allowFileAccess = true
            setNeedInitialFocus(true)
            databaseEnabled = true
            builtInZoomControls = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
        // The clients are attached after the settings are applied, and getWebChromeClient returns
        // this same instance, so callers get the client the WebView actually uses.
        webview.webChromeClient = webChromeClient
        webview.webViewClient = webViewClient
    }


    override fun onViewBindingReady() {
    }

    fun getWebChromeClient(): WebChromeClient{
        return webChromeClient
    }

    fun loadData(data: String) {
        // The data is passed base64-encoded; the charset is given in the MIME type.
        val encoded = Base64.encodeToString(data.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
        viewBinding?.mWebView?.loadData(encoded, "text/html;charset=UTF-8", "base64")
    }

    fun canGoBack(): Boolean? {
        return viewBinding?.mWebView?.canGoBack()
    }

    fun goBack() {
        viewBinding?.mWebView?.goBack()
    }

    fun loadUrl(url: String, header: Map<String, String>? = null) {
        // A non-null header map, even an empty one, uses the overload that sends extra HTTP
        // request headers; a null map falls through to the plain loadUrl call.
        header?.let {
            viewBinding?.mWebView?.loadUrl(url, it)
        } ?: run {
            viewBinding?.mWebView?.loadUrl(url)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroyView() {
        viewBinding?.mWebView?.let {
            it.stopLoading()
            it.removeAllViews()
            it.clearCache(true)
            it.clearHistory()
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        super.onDestroyView()
    }

}
