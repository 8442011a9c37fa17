/*
 * Draws a tinted waveform image and colours its left part in proportion to playback progress.
 * loadBitmap sets the image and duration and resets progress to 0, setProgress moves the split,
 * and the colour setters rebuild their paints. Each of these calls postInvalidate, so they may run
 * off the main thread. onDraw composes in an offscreen layer so the overlay only lands on the
 * image's own pixels.
 */
package com.dortemex.squirrelsleep.home.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.dortemex.squirrelsleep.core.util.image.ImageServiceImpl
import com.dortemex.squirrelsleep.home.R
import java.io.File

@SuppressLint("NewApi")
class AudioWaveTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var bitmap: Bitmap? = null
    private var imagePaint = Paint()
    private var wavePaint = Paint()
    private var tintColor = Color.parseColor("#9AACDE")
    private var waveColor = Color.parseColor("#506FEE")
    private val srcRect = Rect()
    private val dstRect = Rect()
    /**
     * Both stay -1 until loadBitmap. bitmap is only assigned there, so onDraw never divides by the
     * initial -1.
     */
    private var duration: Long = -1
    private var progress: Long = -1


    fun getTintColor(): Int {
        return tintColor
    }

    fun getWaveColor(): Int {
        return waveColor
    }

    /**
     * This updates the field and the matching paint, then redraws, so later calls change drawing.
     */
    fun setTintColor(color: Int) {
        this.tintColor = color
        // SRC_IN with a solid colour keeps the bitmap's alpha and replaces its colours, so the
        // image renders as a one-colour silhouette.
        imagePaint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        postInvalidate()
    }

    fun setProgress(progress: Long) {
        this.progress = progress
        postInvalidate()
    }

    fun setWaveColor(color: Int) {
        this.waveColor = color
        wavePaint.color = color
        postInvalidate()
    }

    init {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.AudioWaveTextureView, 0, 0)
            setTintColor(
                typedArray.getColor(
                    R.styleable.AudioWaveTextureView_tintColor,
                    Color.parseColor("#9AACDE")
                )
            )
            setWaveColor(
                typedArray.getColor(
                    R.styleable.AudioWaveTextureView_waveColor,
                    Color.parseColor("#506FEE")
                )
            )
            typedArray.recycle()
        }
        // Repeated here because the setters above only run when attrs is non-null, and the paints
        // need their filter and colour either way.
        imagePaint.colorFilter =
            PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        wavePaint.color = waveColor
        // SRC_ATOP draws the wave colour only where the layer already holds bitmap pixels,
        // weighted by their alpha, so transparent gaps stay clear.
        wavePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    private val layerRect = RectF()

    fun loadBitmap(bitmapFile: File, duration: Long) {
        // If decoding throws, the previous bitmap is cleared, and duration and progress are still
        // reset below.
        runCatching {
            val path = bitmapFile.absolutePath
            bitmap = ImageServiceImpl.loadBitmapFromFile(path, true)
        }.onFailure { bitmap = null }
        this.duration = duration
        progress = 0
        postInvalidate()
    }

    fun reset() {

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Any exception thrown while drawing is swallowed, and that frame is left blank.
        runCatching {
            if (canvas != null) {
                val save = canvas.save()
                try {
                    val bitmap = this.bitmap
                    if (bitmap != null) {
                        layerRect.set(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat())
                        // The offscreen layer makes SRC_ATOP compose against the bitmap alone
                        // instead of whatever is already drawn beneath the view.
                        val saveCount = canvas.saveLayer(layerRect, null)
                        // Multiplying before dividing keeps Long precision: a width of 1000 with
                        // progress 30 and duration 120 gives 30000 / 120 = 250 pixels. A duration
                        // of 0 throws here, and runCatching swallows it.
                        val splitWidth = (canvas.width * progress / duration).toInt()
                        srcRect.set(0, 0, canvas.width, canvas.height)
                        canvas.drawBitmap(bitmap, null, srcRect, imagePaint)
                        srcRect.set(0, 0, splitWidth, canvas.height)
                        canvas.drawRect(srcRect, wavePaint)
                        canvas.restoreToCount(saveCount)
                    }
                } finally {
                    // Restoring to the outer save count also pops the layer if drawing threw
                    // before restoreToCount(saveCount).
                    canvas.restoreToCount(save)
                }
            }
        }
    }

}
