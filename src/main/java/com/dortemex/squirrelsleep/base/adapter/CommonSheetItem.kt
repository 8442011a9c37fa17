/*
 * Supplies one type-0 row for CommonSheetAdapter; onBind fills the title and message views and
 * routes clicks on the row view to onClickListener.
 */
package com.dortemex.squirrelsleep.base.adapter

import android.view.View
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem

data class CommonSheetItem(
    val title: String,
    val message: String? = null,
    val onClickListener: () -> Unit,
) : MultiTypeItem() {
    override fun getItemType() = 0

    override fun <T : MultiTypeItem> onBind(helper: BaseViewHolder<T>?, view: View?) {
        super.onBind(helper, view)
        helper?.setText(R.id.R7, title)
        helper?.setText(R.id.P7, message ?: "")
        val messageView: View? = helper?.getView(R.id.P7)
        // A null message hides the view as GONE, so it takes no space; an empty string still
        // leaves it visible, just blank.
        messageView?.visibility =
            if (message == null) View.GONE else View.VISIBLE

        view?.setDelayClickListener { onClickListener() }
    }
}
