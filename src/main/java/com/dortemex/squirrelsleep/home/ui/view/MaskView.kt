/*
 * A view that, after its normal drawing, composites opaque white beneath its content, so the
 * canvas comes out fully opaque.
 */
package com.dortemex.squirrelsleep.home.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build.VERSION_CODES
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.RequiresApi
import androidx.annotation.StyleRes

@RequiresApi(VERSION_CODES.LOLLIPOP)
class MaskView(
    context: Context,
    attrs: AttributeSet,
    @AttrRes defStyleAttr: Int,
    @StyleRes defStyleRes: Int,
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * attrs is non-null, so this view is only built with an attribute set, as in XML inflation.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0, 0)

    fun reset() {
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.let {
            val saveCount = canvas.save()
            try {
                super.onDraw(it)
                // DST_ATOP with opaque white keeps opaque pixels unchanged, fills transparent ones
                // with white and blends white into partly transparent ones.
                canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        }

    }
}
