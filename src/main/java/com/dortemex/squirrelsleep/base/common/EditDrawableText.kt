/*
 * An EditText that detects taps on its start and end compound drawables and reports them to a
 * single listener as LEFT_DRAWABLE or RIGHT_DRAWABLE. onTouchEvent acts only on ACTION_UP. It
 * tests the start drawable's area first, then the end drawable's, and consumes the event when
 * either is hit. All other touches go to the normal EditText handling. The extension functions in
 * EditDrawableTextKt install the listener.
 */
package com.dortemex.squirrelsleep.base.common

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class EditDrawableText @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : AppCompatEditText(context, attributeSet) {

    companion object {
        /**
         * These are codes passed to the listener, not array positions: RIGHT_DRAWABLE is 1, while
         * the end drawable sits at index 2 of compoundDrawables.
         */
        const val LEFT_DRAWABLE = 0
        const val RIGHT_DRAWABLE = 1
    }

    fun interface OnDrawableClickListener {
        fun onDrawableClick(which: Int, view: EditDrawableText)
    }

    fun onDrawableClickDone() {}

    /**
     * Only one listener is held, and setting a new one replaces the old. With null, a hit on a
     * drawable is still consumed but nobody is told.
     */
    private var onDrawableClickListener: OnDrawableClickListener? = null

    fun getOnDrawableClickListener(): OnDrawableClickListener? = onDrawableClickListener
    fun setOnDrawableClickListener(listener: OnDrawableClickListener?) {
        onDrawableClickListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val leftDrawable = compoundDrawables[LEFT_DRAWABLE]
            leftDrawable?.let {
                // Horizontally, the area runs from paddingStart across the drawable's width plus
                // compoundDrawablePadding. For example, paddingStart 16, width 24 and padding 8
                // accept x from 16 up to, but not including, 48, because Rect.contains excludes
                // the right and bottom edges.
                val resource = Rect(
                    paddingStart,
                    paddingTop,
                    paddingStart + it.intrinsicWidth + compoundDrawablePadding,
                    paddingBottom + it.bounds.bottom
                )
                if (resource.contains(event.x.toInt(), event.y.toInt())) {
                    getOnDrawableClickListener()?.onDrawableClick(LEFT_DRAWABLE, this)
                    return true
                }
            }

            // index 2 is the end (right) compound drawable
            val rightDrawable = compoundDrawables[2]
            rightDrawable?.let {
                // The area ends at measuredWidth - paddingEnd. For example, a width of 300,
                // paddingEnd 16 and drawable width 24 accept x from 260 up to 284.
                val resource = Rect(
                    measuredWidth - paddingEnd - it.bounds.width(),
                    it.bounds.top + paddingTop,
                    measuredWidth - paddingEnd,
                    it.bounds.bottom + paddingBottom
                )

                if (resource.contains(event.x.toInt(), event.y.toInt())) {
                    getOnDrawableClickListener()?.onDrawableClick(RIGHT_DRAWABLE, this)
                    return true
                }
            }
        }
        // Touches outside both areas, and every action other than ACTION_UP, reach super, so
        // cursor placement and text editing keep working.
        return super.onTouchEvent(event)
    }


}
