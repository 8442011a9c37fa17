/*
 * Defines a list row with a tinted icon, a title, a description and a button whose caption depends
 * on isComplete. When bound, it fills an existing view through its generated binding and sends
 * button taps to onClick. Because isComplete is a var, a change shows only once the row is bound
 * again.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.ItemHomeOptimizeOperationBinding

data class OptimizeOperationMultiTypeItem(
    @DrawableRes val bgRes: Int,
    @ColorInt val bgColor: Int,
    val title: String,
    val desc: String,
    var isComplete: Boolean = false,
    val onClick: () -> Unit = {}
): MultiTypeItem() {
    override fun getItemType(): Int {
        return 0
    }

    override fun <T : MultiTypeItem?> onBind(
        holder: BaseViewHolder<T>?,
        view: View?
    ) {
        super.onBind(holder, view)
        view?.let{
            val binding = ItemHomeOptimizeOperationBinding.bind(it)
            binding.ivOperation.setImageResource(bgRes)
            // The icon keeps bgRes as its image, while bgColor tints the view's background.
            binding.ivOperation.backgroundTintList = ColorStateList.valueOf(bgColor)
            binding.tvOperationTitle.text = title
            binding.tvOperationDesc.text = desc
            // A true isComplete picks R.string.O, and false picks R.string.U0.
            binding.btnGoOptimize.text = it.context.getString(
                if(isComplete) R.string.O else R.string.U0
            )
            binding.btnGoOptimize.setDelayClickListener {
                onClick.invoke()
            }
        }
    }
}
