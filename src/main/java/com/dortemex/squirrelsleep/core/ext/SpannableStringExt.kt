/*
 * Joins text pieces into one CharSequence. Each piece paired with an action becomes a clickable
 * span styled with the given color, underline and bold flags, and pieces with a null action are
 * appended as plain text.
 */
package com.dortemex.squirrelsleep.core.ext

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

fun buildSpan(
    list: List<Pair<String, (() -> Unit)?>>,
    @ColorInt color: Int = Color.WHITE, underlineText: Boolean = true, isBold: Boolean = false
): CharSequence {
    return SpannableStringBuilder().apply {
        list.forEach {
            it.second?.let { action ->
                this.append(it.first, object : ClickableSpan() {
                    // A TextView delivers this click only when its movement method handles spans,
                    // such as LinkMovementMethod.
                    override fun onClick(widget: View) {
                        action.invoke()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // super first applies the paint's link color and underline, so the
                        // assignments below must follow it to take effect.
                        super.updateDrawState(ds)
                        ds.color = color
                        ds.isUnderlineText = underlineText
                        ds.isFakeBoldText = isBold
                    }

                }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } ?: run {
                this.append(it.first)
            }
        }
    }
}
