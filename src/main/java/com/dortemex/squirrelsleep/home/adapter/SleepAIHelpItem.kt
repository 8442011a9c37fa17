/*
 * Supplies a list row with two tap targets, forwarding taps on views Vd and b2 to the two
 * callbacks. View type 5 and the layout id are exposed through the companion object.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R

class SleepAIHelpItem(
    val onHistoryClick: () -> Unit = {},
    val onclickBtn: () -> Unit = {},
) : MultiTypeItem() {
    override fun getItemType() = VIEW_TYPE

    override fun <T : MultiTypeItem?> onBind(
        holder: BaseViewHolder<T?>?,
        view: View?,
    ) {
        super.onBind(holder, view)
        // With a null holder, neither listener is attached and the callbacks can never fire.
        holder?.setOnClickListener(R.id.Vd) { onHistoryClick() }
        holder?.setOnClickListener(R.id.b2) { onclickBtn() }
    }

    companion object {
        const val VIEW_TYPE = 5
        fun getLayoutId() = LAYOUT_ID
        private val LAYOUT_ID = R.layout.D1
    }
}
