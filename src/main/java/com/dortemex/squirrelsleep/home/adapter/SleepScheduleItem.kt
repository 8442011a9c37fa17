/*
 * Binds the sleep-stage card. It sets the analysis text and passes the deep, light and awake
 * durations, each with a fixed color, to a ring chart. The chart is hidden when all three
 * durations are zero.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.graphics.Color
import android.view.View
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.ui.report.chart.ProgressRingWithData

class SleepScheduleItem(
    val deepSleepTime: Int,
    val lightSleepTime: Int,
    val awakeSleepTime: Int,
    val analysisString: String
) : MultiTypeItem() {

    override fun getItemType(): Int = viewType

    override fun <T : MultiTypeItem> onBind(holder: BaseViewHolder<T>?, view: View?) {
        super.onBind(holder, view)

        holder?.setText(R.id.Kc, analysisString)

        holder?.findViewById<View>(R.id.p9)?.let {
            // If the view is missing or of another type, only the text is bound.
            if (it is ProgressRingWithData) {
                // The sum is used only to spot a night with no data: 0+0+0 hides the ring, while
                // 120+200+10 shows it.
                val count: Int = deepSleepTime + lightSleepTime + awakeSleepTime

                if (count == 0) {
                    it.visibility = View.GONE
                } else {
                    // Visibility is set back explicitly because a recycled view may have been
                    // hidden by an earlier empty item.
                    it.visibility = View.VISIBLE
                    // The order of segments is deep, then light, then awake, each paired with its
                    // fixed color.
                    it.data = (
                        listOf(
                            deepSleepTime to Color.parseColor("#004DFD"),
                            lightSleepTime to Color.parseColor("#20B3A1"),
                            awakeSleepTime to Color.parseColor("#DEBF88")
                        )
                    )
                }
            }
        }
    }

    companion object {
        const val viewType = 3
        val layoutRes = R.layout.J1
    }
}
