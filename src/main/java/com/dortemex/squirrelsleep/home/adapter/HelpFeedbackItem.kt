/*
 * Shows one help topic's name in a row of type 0. The holder may be null, and then the base bind
 * still runs but no text is set.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.model.HelpTopicBean

class HelpFeedbackItem(val topic: HelpTopicBean): MultiTypeItem() {
    override fun getItemType(): Int = 0

    override fun <T : MultiTypeItem?> onBind(holder: BaseViewHolder<T>?, view: View?) {
        super.onBind(holder, view)
        holder?.setText(R.id.Ud, topic.topicName)
    }
}
