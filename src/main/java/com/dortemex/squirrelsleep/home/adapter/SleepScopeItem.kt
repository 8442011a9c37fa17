/*
 * Binds the headline score card. It shows sleep efficiency as a percent, the score as a number and
 * on a gradient ring, and the sleep age string. It also wires three click targets to the callbacks
 * given in the constructor.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import com.dortemex.squirrelsleep.base.view.ProgressGradientViewRing
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R

class SleepScopeItem(
    val sleepEfficiency: Int,
    val sleepScope: Int,
    val sleepAge: String,
    val efficiencyClick: () -> Unit,
    val scopeClick: () -> Unit,
    val ageClick: () -> Unit,
) : MultiTypeItem() {

    override fun getItemType(): Int = viewType

    override fun <T : MultiTypeItem> onBind(holder: BaseViewHolder<T>?, view: View?) {
        super.onBind(holder, view)

        // The value is shown as given with a percent sign, so 85 becomes "85%". No range check is
        // done.
        holder?.setText(R.id.lf, "${sleepEfficiency}%")

        holder?.setText(R.id.uf, sleepScope.toString())

        holder?.setText(R.id.jf, sleepAge)

        holder?.findViewById<View>(R.id.o9)?.let {
            if (it is ProgressGradientViewRing) {
                // The same score drives both the number text and the ring. How the value maps to
                // the ring is up to the view.
                it.setProgress(sleepScope)
            }
        }

        // The listeners are set again on each bind, so a recycled view calls this item's
        // callbacks.
        holder?.setOnClickListener(R.id.Z5) {
            efficiencyClick.invoke()
        }

        holder?.setOnClickListener(R.id.a6) {
            scopeClick.invoke()
        }

        holder?.setOnClickListener(R.id.Y5) {
            ageClick.invoke()
        }
    }

    companion object {
        /**
         * Type 0 is the value getItemType reports for this card.
         */
        const val viewType = 0
        val layoutRes = R.layout.K1
    }
}
