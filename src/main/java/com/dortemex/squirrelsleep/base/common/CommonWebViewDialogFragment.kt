/*
 * Shows a full-screen dialog that embeds a CommonWebViewFragment as a child tagged "web", with a
 * title bar and a close icon. newInstance stores the URL, the title and an optional header map as
 * arguments. The header map is serialised to JSON with Moshi. onViewCreated reuses or builds the
 * child and adds it only once. A key listener sends back presses to the web history before closing
 * the dialog.
 */
package com.dortemex.squirrelsleep.base.common

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.network.config_moshi.mapType
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi
import com.squareup.moshi.JsonAdapter

class CommonWebViewDialogFragment: BaseDialogFragment(R.layout.b0) {

    override fun getTheme(): Int = R.style.yj

    override fun onDialogReady() {}

    override fun isBackPressedCancel(): Boolean = false

    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun getGravity(): Int = Gravity.FILL

    override fun shouldKeepScreenOn(): Boolean = true

    override fun isOutsideTouchable(): Boolean = false

    private var webFragment: CommonWebViewFragment? = null

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        view.findViewById<ImageView>(R.id.k3).setDelayClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.R7).text = arguments?.getString("TITLE_STRING") ?: ""
        // The cached field is checked first, then a child restored under the "web" tag. This keeps
        // recreation from building a second web fragment.
        webFragment = webFragment ?: childFragmentManager.findFragmentByTag("web") as? CommonWebViewFragment
        if (webFragment == null) {
            // The "" default covers a missing key, and the elvis covers missing arguments.
            val urlPath = arguments?.getString("URL_PATH", "") ?: ""
            webFragment = CommonWebViewFragment.newInstance(urlPath, arguments?.getString("CUSTOM_HEADER"))
        }
        if (webFragment?.isAdded != true) {
            // The fragment is added only when no view exists yet and no child already holds the
            // tag. This stops a duplicate add on repeated view creation.
            if (webFragment?.view == null && childFragmentManager.findFragmentByTag("web") == null) {
                childFragmentManager.beginTransaction().apply {
                    add(R.id.H2, webFragment!!, "web")
                    show(webFragment!!)
                }.commit()
            }
        }
        // Back handling is done here rather than through cancel, since isBackPressedCancel returns
        // false.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            handleBackKey(this, dialog, keyCode, event)
        }
    }

    companion object {
        fun newInstance(urlPath: String, title: String, customHeader: Map<String, String>? = null): CommonWebViewDialogFragment {
            val bundle = Bundle().apply {
                putString("URL_PATH", urlPath)
                if (customHeader != null) {
                    // If serialisation throws, the exception is swallowed and CUSTOM_HEADER is
                    // left out. The child then receives null headers.
                    runCatching {
                        val adapter: JsonAdapter<Map<String, String>> =
                            moshi.adapter(mapType(String::class.java, String::class.java))
                        putString("CUSTOM_HEADER", adapter.toJson(customHeader))
                    }
                }
                putString("TITLE_STRING", title)
            }
            return CommonWebViewDialogFragment().apply {
                arguments = bundle
            }
        }

        /**
         * This is a companion function, so it reaches webFragment through the passed fragment and
         * not through this.
         */
        private fun handleBackKey(
            fragment: CommonWebViewDialogFragment,
            dialog: DialogInterface,
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            // Only the ACTION_DOWN of back is acted on. The matching ACTION_UP falls to the false
            // branch, so one press triggers one step.
            return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                if (fragment.webFragment?.canGoBack() == true) {
                    fragment.webFragment?.goBack()
                } else {
                    fragment.dismiss()
                }
                // Returning true consumes the event, so the dialog does no default back handling
                // of its own after goBack or dismiss.
                true // handled
            } else {
                false // not handled
            }
        }
    }
}
