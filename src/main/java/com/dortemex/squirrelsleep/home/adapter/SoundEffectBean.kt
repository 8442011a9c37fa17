/*
 * Binds one selectable audio row. It loads the icon URL through a Glide request into a custom
 * target, shows the tag label and picks the icon tint by whether showTag is empty, sets the title,
 * and toggles a selection flag on each click. Each click passes the AudioConfig and the new
 * selection state to onclickListener.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dortemex.squirrelsleep.core.ext.loadViewImage
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.model.AudioConfig

data class SoundEffectBean(
    val audioConfig: AudioConfig,
    val onclickListener: (AudioConfig, Boolean) -> Unit = { _, _ -> }
) :
    MultiTypeItem() {

    // This is not a constructor property, so it is left out of equals, hashCode and copy, and a
    // copied item starts unselected. It lives in the item, not the view, so a recycled view shows
    // the state of whatever item is bound to it.
    private var rowSelected = false

    override fun getItemType(): Int = 0

    override fun <T : MultiTypeItem> onBind(holder: BaseViewHolder<T>, itemView: View) {
        super.onBind(holder, itemView)
        val iconView = holder.getView(R.id.A6) as ImageView
        (iconView.getTag(R.id.A6) as? CustomTarget<*>)?.let { Glide.with(itemView).clear(it) }
        val iconTarget = itemView.loadViewImage(audioConfig.iconUrl)
            .placeholder(ColorDrawable(Color.TRANSPARENT))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    (holder.getView(R.id.A6) as ImageView).setImageDrawable(resource)
                }

                // This runs when the target is cleared, for example by the clear call above on
                // rebind, and shows the placeholder Glide passes.
                override fun onLoadCleared(placeholder: Drawable?) {
                    (holder.getView(R.id.A6) as ImageView).setImageDrawable(placeholder)
                }
            })
        // The target is stored under the view's tag so the next bind can find it and clear it.
        iconView.setTag(R.id.A6, iconTarget)
        // A non-empty tag shows the label and uses one icon tint. An empty tag hides the label and
        // uses the other tint.
        if (audioConfig.showTag.isNotEmpty()) {
            holder.setVisible(R.id.Yf, true)
            holder.setText(R.id.Yf, audioConfig.showTag)
            (holder.getView(R.id.A6) as? ImageView)?.setImageTintList(
                ColorStateList.valueOf(Color.parseColor("#DBBF8D"))
            )
        } else {
            holder.setVisible(R.id.Yf, false)
            (holder.getView(R.id.A6) as? ImageView)?.setImageTintList(
                ColorStateList.valueOf(Color.parseColor("#EBECF4"))
            )
        }
        itemView.isSelected = rowSelected
        itemView.setDelayClickListener {
            // The view's selected state is updated before the listener runs, so the listener sees
            // the new state.
            rowSelected = !rowSelected
            itemView.isSelected = rowSelected
            onclickListener(audioConfig, rowSelected)
        }
        holder.setText(R.id.Cf, audioConfig.title)
    }
}
