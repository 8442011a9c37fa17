/*
 * Describes one cache row: its title, formatted size text, the parent file paths it covers and an
 * optional clear callback. onBind writes these into the row's views. The Long-size constructor
 * formats bytes through formatBytes before storing the text, and tapping btn_clear runs the
 * callback if one is set.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R

data class ClearCacheItem(
    private val listParentFiles:List<String>,
    private val title: String,
    private val size: String,
    private val onClearClick: (() -> Unit)? = null,
) : MultiTypeItem() {

    constructor(
        listParentFiles:List<String>,
        title: String,
        size: Long,
        onClearClick: (() -> Unit)? = null,
    ): this(listParentFiles, title, formatBytes(if (size>0) size else 0L), onClearClick)

    fun getParentFiles():List<String> = listParentFiles

    fun getSizeText(): String = size

    fun getTitleText(): String = title

    fun getClearAction(): (() -> Unit)? = onClearClick

    /**
     * Must match the type 0 that ClearCacheAdapter registers with item_clear_cache.
     */
    override fun getItemType(): Int = 0

    override fun <T : MultiTypeItem> onBind(vHolder: BaseViewHolder<T>?, view: View?) {
        super.onBind(vHolder, view)
        vHolder?.setText(R.id.tv_title, title)
        vHolder?.setText(R.id.tv_size, size)
        // A null onClearClick still installs the listener; the tap then does nothing.
        vHolder?.setOnClickListener(
            R.id.btn_clear,
            ::onClearButtonClick
        )
    }

    private fun onClearButtonClick(view: View) {
        onClearClick?.invoke()
    }

    companion object {
        /**
         * Picks the largest binary unit the size reaches, testing from TB down. For example, 1536
         * gives a fraction of (512*100+512)/1024 = 50, so "1.50KB". For 2047, the fraction is 100,
         * which carries to "2KB".
         */
        private fun formatBytes(size: Long): String {
            // the fraction is the next lower 10 bits scaled to hundredths, rounded; a rounded 100 carries into the whole number
            fun inUnit(shift: Int, unit: String): String {
                val fraction = ((size shr (shift - 10) and 0x3ffL) * 100 + 512) / 1024
                // Hundredths are printed only when non-zero, padded so that 5 becomes ".05"; a
                // carried 100 prints no decimals.
                val decimal = if (fraction % 100 > 0L) ".${fraction.toString().padStart(2, '0')}" else ""
                return "${(size shr shift) + fraction / 100}${decimal}$unit"
            }

            return when {
                size >= 1L shl 40 -> inUnit(40, "TB")
                size >= 1L shl 30 -> inUnit(30, "GB")
                size >= 1L shl 20 -> inUnit(20, "MB")
                size < 1024L -> "${size}B"
                else -> inUnit(10, "KB")
            }
        }
    }
}
