/*
 * Converts dp values to pixels using the density from Resources.getSystem(), rounding for Int
 * results and keeping the fraction for Float ones.
 */
package com.dortemex.squirrelsleep.core.ext

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * 根据手机的分辨率从dp 的单位 转成为px(像素)
 * 定标
 */
val Float.dpToPx: Int
    get() {
        val scale = Resources.getSystem().displayMetrics.density
        // With density 2.75, 18 dp gives 49.5, which rounds to 50.
        return (this * scale).roundToInt()
    }

val Int.dpToPx: Int
    get() {
        val scale = Resources.getSystem().displayMetrics.density
        return (this * scale).roundToInt()
    }

val Float.dpToPxFloat: Float
    get() {
        val scale = Resources.getSystem().displayMetrics.density
        return (this * scale)
    }

/** [dpToPx] called as a function: `18.dpToPxInt()` or `dpToPxInt(18)`; [dpToPxFloat] as `dpToPxFloat(18f)`. */
fun Int.dpToPxInt(): Int = dpToPx

/**
 * Without the rename, this function and Int.dpToPxInt() would both compile to a static
 * dpToPxInt(int) in the same file class.
 */
@JvmName("dpToPxIntOf")
fun dpToPxInt(dp: Int): Int = dp.dpToPx

fun dpToPxFloat(dp: Float): Float = dp.dpToPxFloat
