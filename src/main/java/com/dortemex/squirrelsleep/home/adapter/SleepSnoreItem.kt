/*
 * Binds the snore chart card. It sets a fixed Chinese heading about snore decibels over the whole
 * night and hands the list of Long and nullable Int pairs to the snore chart view.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.ui.report.chart.SleepSnoreView

/**
 * The class is open, so a subclass can change how it binds or which type it reports.
 */
open class SleepSnoreItem(
    val list: List<Pair<Long, Int?>>
) : MultiTypeItem() {

    override fun getItemType(): Int = viewType

    override fun <T : MultiTypeItem> onBind(holder: BaseViewHolder<T>?, view: View?) {
        super.onBind(holder, view)

        holder?.setText(R.id.wf, "整晚鼾声分贝")

        // Data is passed only when the view is a SleepSnoreView; otherwise the card shows just the
        // heading.
        holder?.findViewById<View>(R.id.ab)?.let {
            if (it is SleepSnoreView) {
                it.setData(list)
            }
        }
    }

    companion object {
        /**
         * Type 4 is the value getItemType reports for this card.
         */
        const val viewType = 4
        val layoutRes = R.layout.L1
    }
}
