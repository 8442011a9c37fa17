/*
 * Draws one rectangle of a bitmap, stretched to this drawable's bounds. The rectangle is given in
 * design-width coordinates, then scaled to the bitmap's pixel width and clamped to the bitmap
 * once, at construction. This changes the caller's Rect in place. Alpha and color filters are
 * ignored.
 */
package com.dortemex.squirrelsleep.base.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.dortemex.squirrelsleep.core.ext.scaleRect

class ClippedBitmapDrawable(private val bitmap: Bitmap, private val clipRect: Rect, private val designWidth: Int) : Drawable() {

    init {
        // 设计稿尺寸和图的尺寸不一样
        val rectScale = bitmap.width * 1f/ designWidth
        clipRect.scaleRect(rectScale)

        // Clamping keeps the crop passed to createBitmap inside the bitmap's pixels.
        clipRect.intersect(0, 0, bitmap.width, bitmap.height)
    }

    override fun draw(canvas: Canvas) {
        // 裁剪bitmap，只保留矩形区域(剩余可回收)
        val clippedBitmap = Bitmap.createBitmap(
            bitmap,
            clipRect.left,
            clipRect.top,
            clipRect.width(),
            clipRect.height()
        )
        // 绘制裁剪过的区域
        canvas.drawBitmap(clippedBitmap, null, bounds, null)
        // A hardware canvas records the draw and renders it later, so the copy is freed right away
        // only after a software draw.
        if (!canvas.isHardwareAccelerated) { // 不是硬件加速
            clippedBitmap.recycle()
        }
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
