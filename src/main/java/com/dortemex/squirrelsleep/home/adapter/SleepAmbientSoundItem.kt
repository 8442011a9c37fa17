/*
 * Reuses SleepSnoreItem's binding for its time/value pairs, then overwrites the wf view's text
 * with a fixed ambient-sound title.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R
import kotlin.Pair

class SleepAmbientSoundItem(list: MutableList<Pair<Long, Int?>>) :
    SleepSnoreItem(list) {
    override fun <T : MultiTypeItem> onBind(holder: BaseViewHolder<T>?, view: View?) {
        super.onBind(holder, view)
        holder?.setText(R.id.wf, "环境音分析")
    }
}
