/*
 * Draws text in a plain colour or, while the view is selected, filled with a gradient shader.
 * Gradient geometry is stored as fractions of the view size, read from XML in init or set by the
 * secondary constructor. onSizeChanged turns those fractions into a concrete LinearGradient or
 * RadialGradient once the width and height are known. onDraw then re-checks the selected state on
 * every draw.
 */
package com.dortemex.squirrelsleep.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.base.R

class SelectedGradientTextView constructor(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet) {

    /**
     * A value of 1 builds a radial gradient in onSizeChanged, and any other value, including the
     * default 0, builds a linear one.
     */
    var gradientType: Int = 0
    var radius: Float = 0f
    /**
     * The start, end and radius values are fractions, multiplied by the width, the height or the
     * smaller side when the shader is built.
     */
    var startX: Float = 0f
    var startY: Float = 0f
    var endX: Float = 0f
    var endY: Float = 0f
    var colors: IntArray = intArrayOf()
    var positions: FloatArray? = null
    var tileMode: Shader.TileMode = Shader.TileMode.CLAMP

    var baseTextColor = 0
    var textColorNoGradient = 0

    var shader: Shader? = null

    init {
        if (attributeSet != null) {
            context.obtainStyledAttributes(attributeSet, R.styleable.GradientView, 0, 0).apply {
                gradientType = getInteger(R.styleable.GradientView_type, 0)

                startX = getFloat(R.styleable.GradientView_startX, 0f)
                startY = getFloat(R.styleable.GradientView_startY, 0f)
                radius = getFloat(R.styleable.GradientView_radius, 0f)
                endX = getFloat(R.styleable.GradientView_endX, 0f)
                endY = getFloat(R.styleable.GradientView_endY, 0f)
                // Colours arrive as one comma-separated string; a missing attribute or any entry
                // Color.parseColor rejects, such as one with a leading space, leaves the whole
                // array empty.
                colors = runCatching {
                    getString(R.styleable.GradientView_colors)!!.split(",").map {
                        Color.parseColor(it)
                    }.toIntArray()
                }.getOrDefault(intArrayOf())
                // Null positions spread the colours evenly, and an unparsable entry also yields
                // null.
                positions = runCatching {
                    getString(R.styleable.GradientView_positions)!!.split(",").map {
                        it.toFloat()
                    }.toFloatArray()
                }.getOrNull()

                tileMode = when (getInteger(R.styleable.GradientView_tileMode, 0)) {
                    0 -> Shader.TileMode.CLAMP
                    1 -> Shader.TileMode.REPEAT
                    2 -> Shader.TileMode.MIRROR
                    else -> Shader.TileMode.CLAMP
                }
                recycle()
            }

            context.obtainStyledAttributes(attributeSet, R.styleable.SelectedGradientTextView, 0, 0).apply {
                baseTextColor = getColor(R.styleable.SelectedGradientTextView_textColor, 0)
                textColorNoGradient = getColor(R.styleable.SelectedGradientTextView_textColorNoGradient, 0)
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // Selected text gets textColorNoGradient plus the shader, while unselected text gets
        // baseTextColor with no shader, so a null shader falls back to the plain colour.
        setTextColor(if (isSelected) textColorNoGradient else baseTextColor)
        paint.shader = if (isSelected) shader else null
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val sdk = Build.VERSION.SDK_INT

        super.onSizeChanged(w, h, oldw, oldh)
        // Example: startX 0.5, startY 0.5 and radius 0.5 on a 200 by 100 view give a centre at
        // 100, 50 and a radius of 50. Empty colors makes first() throw, and a non-positive radius
        // or positions sized differently from colors makes the constructor throw; each failure is
        // logged and leaves shader null.
        shader = if (gradientType == 1) {
            runCatching {
                if (sdk >= Build.VERSION_CODES.Q) {
                    RadialGradient(startX * w, startY * h, radius * Math.min(w, h), colors, positions, tileMode)
                } else {
                    // Below Android Q only the first and last colour are used
                    RadialGradient(
                        startX * w,
                        startY * h,
                        radius * Math.min(w, h),
                        colors.first(),
                        colors.last(),
                        tileMode
                    )
                }
            }.onFailure {
                LogUtils.e("SelectedGradientTextView", it.stackTraceToString())
            }.getOrNull()
        } else {
            runCatching {
                if (sdk >= Build.VERSION_CODES.Q) {
                    LinearGradient(startX * w, startY * h, endX * w, endY * h, colors, positions, tileMode)
                } else {
                    // Below Android Q only the first and last colour are used
                    LinearGradient(
                        startX * w,
                        startY * h,
                        endX * w,
                        endY * h,
                        colors.first(),
                        colors.last(),
                        tileMode
                    )
                }
            }.onFailure {
                LogUtils.e("SelectedGradientTextView", it.stackTraceToString())
            }.getOrNull()
        }

        shader?.let {
            paint.shader = it
        }
    }

    /**
     * Passing a null attribute set skips all XML reading, so gradientType stays 0 and the result
     * is always linear. The shader is built from these fractions on the next onSizeChanged.
     */
    constructor(
        context: Context,
        presentX0: Float,
        presentY0: Float,
        presentX1: Float,
        presentY1: Float,
        colors: IntArray,
        positions: FloatArray?,
        tile: Shader.TileMode,
        textColor: Int,
        textColorNoGradient: Int
    ) : this(context, null) {
        this.startX = presentX0
        this.startY = presentY0
        this.endX = presentX1
        this.endY = presentY1
        this.colors = colors
        this.positions = positions
        this.tileMode = tile
        this.baseTextColor = textColor
        this.textColorNoGradient = textColorNoGradient
    }
}
