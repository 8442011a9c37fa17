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
    @DrawableRes val drawableRes: Int,
    @ColorInt val backgroundTint: Int,
    val operationTitle: String,
    val operationDesc: String,
    var isAlreadyOptimize: Boolean = false,
    val goOptimizeListener: () -> Unit = {}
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
            binding.ivOperation.setImageResource(drawableRes)
            // The tint is reset on every bind, so a recycled view never keeps another item's
            // color.
            binding.ivOperation.backgroundTintList = ColorStateList.valueOf(backgroundTint)
            binding.tvOperationTitle.text = operationTitle
            binding.tvOperationDesc.text = operationDesc
            binding.btnGoOptimize.text = it.context.getString(
                if(isAlreadyOptimize) R.string.O else R.string.U0
            )
            // Set on every bind, so a recycled button calls this item's listener.
            binding.btnGoOptimize.setDelayClickListener {
                goOptimizeListener.invoke()
            }
        }
    }
}
