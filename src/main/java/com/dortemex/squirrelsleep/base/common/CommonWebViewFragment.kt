/*
 * Shows a web page whose address is the prefix from BaseUrlDelegate joined to a path stored in the
 * fragment arguments, with optional extra request headers stored there as a JSON object string.
 * newInstance fills the arguments, and onViewCreated reads them back through getUrlPath and
 * getCustomHeaders before calling loadUrl.
 */
package com.dortemex.squirrelsleep.base.common

import android.os.Bundle
import android.view.View
import com.dortemex.squirrelsleep.base.BaseWebViewFragment
import com.dortemex.squirrelsleep.core.ext.BaseUrlDelegate
import com.dortemex.squirrelsleep.core.network.config_moshi.mapType
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi

class CommonWebViewFragment : BaseWebViewFragment() {

    companion object {
        const val urlPathKey = "URL_PATH"
        fun newInstance(
            url_path: String,
            customHeader: String? = null,
        ): CommonWebViewFragment = CommonWebViewFragment().apply {
            arguments = Bundle().apply {
                putString(urlPathKey, url_path)
                if (customHeader != null) {
                    runCatching {
                        putString(customHeaderKey, customHeader)
                    }
                }
            }
        }

        const val customHeaderKey = "CUSTOM_HEADER"
    }

    override fun onViewBindingReady() {
    }

    /**
     * Parses the stored JSON into a string map. A missing header entry gives null, and so does any
     * failure, such as absent arguments or malformed JSON.
     */
    fun getCustomHeaders(): Map<String, String>? = runCatching {
        requireArguments().getString(customHeaderKey)
            ?.let { moshi.adapter<Map<String, String>>(mapType(String::class.java, String::class.java)).fromJson(it) }
    }.getOrNull()

    private val baseUrlDelegate = BaseUrlDelegate
    val uplPathPrefix: String by baseUrlDelegate
    fun getUrlPath(): String = arguments?.getString(urlPathKey) ?: ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no path argument, getUrlPath returns an empty string, so only the prefix is loaded.
        loadUrl(uplPathPrefix + getUrlPath(), getCustomHeaders())
    }
}
