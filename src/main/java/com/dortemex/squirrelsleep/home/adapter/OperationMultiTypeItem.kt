/*
 * Defines a list row with an icon, a label and a click action, all given through the constructor.
 * When bound, it fills an existing view through its generated binding and wires the root view to
 * the action.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.view.View
import androidx.annotation.DrawableRes
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.databinding.ItemHomeLoginOperationBinding

data class OperationMultiTypeItem(
    @DrawableRes val drawableRes: Int,
    val operationString: String,
    val onClickListener: () -> Unit = {},
) : MultiTypeItem() {
    override fun getItemType(): Int {
        return 0
    }

    override fun <T: MultiTypeItem?> onBind(holder: BaseViewHolder<T>?, view: View?) {
        super.onBind(holder, view)
        // With a null view nothing is filled, though the base onBind has already run.
        view?.let{
            val binding = ItemHomeLoginOperationBinding.bind(it)
            binding.tvOperation.text = operationString
            binding.ivOperation.setImageResource(drawableRes)
            // The default action does nothing, so a tap on such a row has no effect.
            binding.root.setDelayClickListener { onClickListener() }
        }
    }
}
