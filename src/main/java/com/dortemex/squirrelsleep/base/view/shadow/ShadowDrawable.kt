/*
 * Paints a rounded rectangle or a circle, filled with a solid color or a horizontal gradient, with
 * a soft shadow around it. setBounds insets the shape by the shadow radius and shifts it against
 * the shadow offset, so the blurred, offset shadow fits inside the drawable. draw paints the
 * shadow pass and then the fill over the same shape. setBounds must run before draw, since bounds
 * starts null.
 */
package com.dortemex.squirrelsleep.base.view.shadow

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Insets
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import kotlin.math.min

/**
 *  Shadow drawable
 */

class ShadowDrawable(
    private val shape: Int, // Shape type (0: rounded corners, otherwise: circle)
    bgColor: IntArray, // Background colors
    private val shapeRadius: Int, // Radius when shape = rounded corners
    shadowColor: Int, // Shadow color
    private val shadowRadius: Int, // Shadow radius
    private val offsetX: Int, // x-offset
    private val offsetY: Int // y-offset
) : Drawable() {

    private val bgColors: IntArray? = bgColor // Background colors

    private val shadowPaint = Paint() // Paint to draw shadow

    /**
     * Shape area inside the drawable bounds, computed in setBounds.
     */
    private var bounds: RectF? = null // Drawable bounds

    private val fillPaint: Paint

    init {
        shadowPaint.apply {
            // With a transparent color, only the shadow layer of this paint shows; it is blurred
            // by shadowRadius and shifted by the offsets.
            color = Color.TRANSPARENT
            isAntiAlias = true
            setShadowLayer(shadowRadius.toFloat(), offsetX.toFloat(), offsetY.toFloat(), shadowColor)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
        }
        fillPaint = Paint()
        fillPaint.apply {
            isAntiAlias = true
        }
    }

    override fun draw(canvas: Canvas) {
        // One color gives a solid fill. Several colors are spread evenly from the left edge to the
        // right edge, because y is constant and positions are null. The gradient is rebuilt on
        // every draw.
        if (bgColors != null) {
            if (bgColors.size == 1) {
                fillPaint.color = bgColors[0]
            } else {
                fillPaint.shader = LinearGradient(bounds!!.left, bounds!!.height() / 2f, bounds!!.right, bounds!!.height() / 2f, bgColors, null, Shader.TileMode.CLAMP)
            }
        }
        // Shape 0 uses corners of shapeRadius; any other value draws a circle of diameter
        // min(width, height). The shadow goes first so the fill covers it.
        if (shape == 0) {
            canvas.drawRoundRect(bounds!!, shapeRadius.toFloat(), shapeRadius.toFloat(), shadowPaint)
            canvas.drawRoundRect(bounds!!, shapeRadius.toFloat(), shapeRadius.toFloat(), fillPaint)
        } else {
            canvas.drawCircle(bounds!!.centerX(), bounds!!.centerY(), (min(bounds!!.width().toDouble(), bounds!!.height().toDouble()) / 2).toFloat(), shadowPaint)
            canvas.drawCircle(bounds!!.centerX(), bounds!!.centerY(), (min(bounds!!.width().toDouble(), bounds!!.height().toDouble()) / 2).toFloat(), fillPaint)
        }
    }

    /**
     * Alpha and the color filter reach only the shadow paint, not the fill.
     */
    override fun setAlpha(alpha: Int) {
        shadowPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        shadowPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getOpticalInsets(): Insets {
        return super.getOpticalInsets()
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // Example: bounds 0,0,200,100 with shadowRadius 10 and offsets 4,4 give RectF(6,6,186,86);
        // the shadow, shifted by 4 and spread about 10, then spans roughly 0..200 by 0..100.
        bounds = RectF((left + shadowRadius - offsetX).toFloat(), (top + shadowRadius - offsetY).toFloat(), (right - shadowRadius - offsetX).toFloat(), (bottom - shadowRadius - offsetY).toFloat())
    }


}
