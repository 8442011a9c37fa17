/*
 * Scales every edge of a Rect or RectF in place by one ratio, relative to the origin, and does
 * nothing when the ratio is exactly 1.
 */
package com.dortemex.squirrelsleep.core.ext

import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.roundToInt

/**
 * 平面坐标平均缩放
 *
 * @param ratio 缩放比例
 */
fun Rect.scaleRect(ratio: Float) {
    if (ratio != 1f) {
        apply {
            // Integer edges are rounded with halves going up: left 3 at ratio 0.5 becomes 1.5,
            // then 2.
            left = (left * ratio).roundToInt()
            top = (top * ratio).roundToInt()
            right = (right * ratio).roundToInt()
            bottom = (bottom * ratio).roundToInt()
        }
    }
}

/**
 * 平面坐标平均缩放
 *
 * @param ratio 缩放比例
 */
fun RectF.scaleRectF(ratio: Float) {
    if (ratio != 1f) {
        apply {
            left *= ratio
            top *= ratio
            right *= ratio
            bottom *= ratio
        }
    }
}
