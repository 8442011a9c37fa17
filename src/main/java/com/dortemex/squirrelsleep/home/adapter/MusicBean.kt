/*
 * Describes one playable sound row for a list using item type 0. Binding sets the title, limits
 * its width, and starts the row's animated icon while isPlaying is true. It shows the playing and
 * tag views, and runs onDeleteClick with the row's AudioConfig when the delete view is tapped.
 * isPlaying and onDeleteClick are vars, so the owner can change them between binds.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.model.AudioConfig

data class MusicBean(val audioConfig: AudioConfig,
                     var isPlaying: Boolean = false,
                     var onDeleteClick: (AudioConfig) -> Boolean
) : MultiTypeItem() {
    override fun getItemType(): Int {
        return 0
    }

    override fun <T : MultiTypeItem> onBind(holder: BaseViewHolder<T>?, view: View?) {
        super.onBind(holder, view)
        holder?.setText(R.id.ke, audioConfig.title)

        // The title gets less room when a tag is shown next to it
        val maxWidthDp = 266 - if (audioConfig.showTag.length > 0) 26 else 0

        // This only starts the drawable's animation and never stops it, and it does nothing unless
        // the view is an ImageView with an Animatable drawable.
        if (isPlaying) {
            holder?.getView(R.id.b6)?.let {
                (it as? ImageView)?.let {
                    if (it.drawable is Animatable) {
                        (it.drawable as Animatable).start()
                    }
                }
            }
        }
        // The limit is converted from dp to pixels: 266 dp with no tag, or 266 − 26 = 240 dp when
        // showTag is not empty.
        holder?.getView(R.id.ke)?.let {
            if (it is TextView) {
                it.maxWidth = dpToPxInt(maxWidthDp)
            }
        }
        holder?.setText(R.id.ke, audioConfig.title)
        holder?.getView(R.id.w4)?.visibility = if (isPlaying) View.VISIBLE else View.GONE
        holder?.getView(R.id.x4)?.visibility =
            if (audioConfig.showTag.length > 0) View.VISIBLE else View.GONE
        // The Boolean returned by onDeleteClick is discarded here.
        holder?.setOnClickListener(R.id.O5) {
            onDeleteClick.invoke(audioConfig)
        }
    }
}
