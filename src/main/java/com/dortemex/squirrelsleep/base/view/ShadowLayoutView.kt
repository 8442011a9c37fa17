/*
 * Draws a blurred shadow shape (a circle, a rounded rectangle or a plain rectangle) in a view
 * whose bounds grow beyond those the parent assigns. init converts the attributes from dp to
 * pixels and fixes the paint colour and blur filter. layout enlarges and shifts the bounds, and
 * onDraw runs the replaceable drawAction between a save and a restore.
 */
package com.dortemex.squirrelsleep.base.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.core.ext.dpToPxFloat
import com.dortemex.squirrelsleep.core.ext.dpToPxInt

class ShadowLayoutView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attributeSet, defStyleAttr, defStyleRes) {

    private val paint = Paint()
    private var cornerRadius = 0f
    private var blurRadius = 0f
    private var spread = 0f
    private var shadowColor = 0
    private var offsetX = 0
    private var offsetY = 0
    private var isCircle = false

    init {
        if (attributeSet != null) {
            context.obtainStyledAttributes(attributeSet, R.styleable.ShadowLayoutView, 0, 0).apply {
                cornerRadius = getFloat(R.styleable.ShadowLayoutView_cornerRadius, 0f).dpToPxFloat
                blurRadius = getFloat(R.styleable.ShadowLayoutView_blurRadius, 0f).dpToPxFloat
                spread = getFloat(R.styleable.ShadowLayoutView_spread, 0f).dpToPxFloat
                shadowColor = getColor(R.styleable.ShadowLayoutView_shadowColor, 0)
                offsetX = getInt(R.styleable.ShadowLayoutView_offsetX, 0).dpToPxInt()
                offsetY = getInt(R.styleable.ShadowLayoutView_offsetY, 0).dpToPxInt()
                isCircle = getBoolean(R.styleable.ShadowLayoutView_isCircle, false)
                recycle()
            }
        }
        paint.color = Color.TRANSPARENT
        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = shadowColor
        // Without a positive blur radius no mask filter is set, so the shape has hard edges.
        if (blurRadius > 0) {
            paint.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
        }
    }

    /**
     * Bounds grow by blurRadius plus spread on each side and shift by the offsets. Example: left
     * 100, blurRadius 8, spread 4 and offsetX 2 give 90, and right 200 gives 214; fractions are
     * truncated by toInt.
     */
    override fun layout(left: Int, top: Int, right: Int, bottom: Int) {
        val nowLeft = left - blurRadius - spread + offsetX
        val nowTop = top - blurRadius - spread + offsetY
        val nowRight = right + blurRadius + spread + offsetX
        val nowBottom = bottom + blurRadius + spread + offsetY

        super.layout(nowLeft.toInt(), nowTop.toInt(), nowRight.toInt(), nowBottom.toInt())
    }

    /**
     * Int compareTo yields 1 only for a positive cornerRadius, so both rounded branches need one,
     * and a zero radius draws a plain rectangle even when isCircle is set. Shapes are inset by
     * blurRadius so the blur fits the canvas; spread is not inset, so it enlarges the shape.
     */
    var drawAction: (Canvas, Paint) -> Unit = { canvas, paint ->
        if (isCircle && cornerRadius.compareTo(0f) > 0.05f) {
            // The centre is not shifted, so the offsets applied in layout move the shadow.
            canvas.drawCircle(
                (canvas.width / 2).toFloat(),
                (canvas.height / 2).toFloat(),
                Math.min(canvas.width.toDouble() - 2 * blurRadius, canvas.height.toDouble() - 2 * blurRadius).toFloat() / 2,
                paint
            )
        } else if (!isCircle && cornerRadius.compareTo(0f) > 0.05f) {
            canvas.drawRoundRect(
                RectF(blurRadius, blurRadius, canvas.width - blurRadius, canvas.height - blurRadius),
                cornerRadius, cornerRadius, paint
            )
        } else {
            canvas.drawRect(
                RectF(blurRadius, blurRadius, canvas.width - blurRadius, canvas.height - blurRadius),
                paint
            )
        }
    }
        set(value) {
            // A new lambda schedules a redraw, and postInvalidate also works off the UI thread.
            field = value
            postInvalidate()
        }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) return
        // Restoring to the saved count undoes any transform or clip a replacement drawAction
        // leaves behind, even if it throws.
        val saved = canvas.save()
        try {
            drawAction(canvas, paint)
        } finally {
            canvas.restoreToCount(saved)
        }
    }
}
