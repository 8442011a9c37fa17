/*
 * TextView helpers built on spans. They cover a disabled countdown label, whole-text or partly
 * clickable text, line-count-based gravity, and a coloured star prefix. The click helpers replace
 * the text with spanned content and set LinkMovementMethod so the spans receive taps.
 * enableWithCountdown suspends, so it must run in a coroutine tied to the view's lifetime.
 */
package com.dortemex.squirrelsleep.core.ext

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import kotlinx.coroutines.delay

object TextViewEx {
    /** 带有倒计时启用功能的按钮 */
    suspend fun TextView.enableWithCountdown(fullCount: Int, @ColorInt color: Int = Color.parseColor("#4A70F5")) {
        // The plain text is captured once, so each tick rebuilds the label from it instead of
        // stacking suffixes.
        val content = text.toString()
        isEnabled = false
        repeat(fullCount) {
            // Example: fullCount 3 shows " 3s", " 2s", " 1s", one second apart, then restores the
            // plain text.
            text = SpannableStringBuilder().append(content).append(" ${fullCount-it}s", ForegroundColorSpan(color),Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            delay(1000)
        }
        isEnabled = true
        text = content
    }

    /** 让 TextView 的整段文字成为可点击按钮 */
    fun TextView.setClickText(content: String, operation: () -> Unit, @ColorInt color: Int = Color.WHITE, underline:Boolean = true) {
        val spannableString = SpannableString(content)
        val clickableSpan = object: ClickableSpan() {
            override fun onClick(view: View) = operation()
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color //设置文本颜色
                ds.isUnderlineText = underline //设置下划线
            }
        }
        // The span covers the whole content, from 0 to its length, so a tap anywhere on the text
        // runs the operation.
        spannableString.setSpan(clickableSpan, 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = spannableString
        // ClickableSpan only gets taps when LinkMovementMethod is the movement method.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /** 让 TextView 支持多段文字，其中部分文字为可点击按钮 */
    fun TextView.setClickTexts(list: List<Pair<String, (() -> Unit)?>>, @ColorInt color: Int = Color.WHITE, underline: Boolean = true, bold: Boolean = false) {
        val spannableString = SpannableStringBuilder()
        list.forEach { each ->
            if (null == each.second) {
                spannableString.append(each.first)
            } else {
                spannableString.append(each.first, object: ClickableSpan() {
                    override fun onClick(p0: View) = each.second?.invoke()!!
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = color //设置文本颜色
                        ds.isUnderlineText = underline //设置下划线
                        ds.isFakeBoldText = bold
                    }
                }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        text = spannableString
        movementMethod = LinkMovementMethod.getInstance()
    }

    /* 在 PreDraw 回调中判断文本内容行数，只有一行则居中，否则居左 */
    fun TextView.alignGravityOnPreDraw() {
        // The listener runs before every draw, so gravity is re-evaluated whenever the line count
        // changes.
        viewTreeObserver.addOnPreDrawListener {
            alignMessageGravity(this)
        }
    }

    private fun alignMessageGravity(view: TextView) : Boolean {
        view.gravity = if (view.lineCount>1) Gravity.START else Gravity.CENTER
        // Returning true lets the draw go ahead; false would cancel the frame.
        return true
    }

    /** 设置带颜色的 * 号前缀 **/
    fun TextView.setStarPrefix(@ColorInt color: Int, text: String?) {
        val spannable = SpannableString("*$text")
        val span = ForegroundColorSpan(color)
        // Only index 0, the star, is coloured; the rest keeps the view's text colour.
        spannable.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        this.text = spannable
    }
}
