/*
 * Builds a TextView in code and passes it to ToastUtils.make().show, so each toast shows a custom
 * view instead of a plain system text toast. All three functions share the same background, white
 * text, a 15dp size, centered text and a 311dp width cap. The icon variants place a drawable above
 * the text with a 21dp gap, and their top padding is larger than the bottom. The plain variant has
 * no drawable and uses equal padding on opposite sides.
 */
package com.dortemex.squirrelsleep.core.ext

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dortemex.squirrelsleep.core.R

/**
 * 显示带顶部图标的自定义Toast
 * [str]文字内容
 */
fun Context.showIconToast(str: String) {
    val app = ToastUtils.make()
    app.show(TextView(this).apply {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, R.drawable.P1, 0, 0
        )
        setBackgroundResource(R.drawable.D0)
        compoundDrawablePadding = dpToPxInt(21)
        // The size is set in pixels because dpToPxInt has already converted it, so the value must
        // not be scaled by density again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxInt(15).toFloat())
        text = str
        gravity = Gravity.CENTER
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        // Turning off font padding lets the padding values alone control the space around the
        // text.
        includeFontPadding = false
        setPadding(
            dpToPxInt(20),
            dpToPxInt(29),
            dpToPxInt(20),
            dpToPxInt(20)
        )
        setTextColor(Color.WHITE)
        // Capping the width makes long messages wrap instead of stretching the toast across the
        // screen.
        maxWidth = dpToPxInt(311)
    })
}

/**
 * Has no compound drawable, so the padding is symmetric: 27dp horizontally and 22dp vertically.
 */
fun Context.showPlainToast(str: String) {
    val app = ToastUtils.make()
    app.show(TextView(this).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxInt(15).toFloat())
        setBackgroundResource(R.drawable.D0)
        text = str
        gravity = Gravity.CENTER
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        includeFontPadding = false
        setPadding(
            dpToPxInt(27),
            dpToPxInt(22),
            dpToPxInt(27),
            dpToPxInt(22)
        )
        setTextColor(Color.WHITE)
        maxWidth = dpToPxInt(311)
    })
}

/**
 * Has the same layout as showIconToast and differs only in the drawable shown above the text.
 */
fun Context.showAltIconToast(str: String) {
    val app = ToastUtils.make()
    app.show(TextView(this).apply {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, R.drawable.Q1, 0, 0
        )
        setBackgroundResource(R.drawable.D0)
        compoundDrawablePadding = dpToPxInt(21)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxInt(15).toFloat())
        text = str
        gravity = Gravity.CENTER
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        includeFontPadding = false
        setPadding(
            dpToPxInt(20),
            dpToPxInt(29),
            dpToPxInt(20),
            dpToPxInt(20)
        )
        setTextColor(Color.WHITE)
        maxWidth = dpToPxInt(311)
    })
}
