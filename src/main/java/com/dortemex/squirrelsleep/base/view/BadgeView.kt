/*
 * Shows a count on a red rounded background and stores that count only as its text. The count
 * property parses the text back, so add and decrement work from whatever is displayed. The
 * overridden setText hides the view whenever the text is null or "0" while hideIfZero is on.
 * Gravity and margins are read and written through FrameLayout.LayoutParams, which applyDefaults
 * installs. attachTo overlays the badge on a target view, either inside the target's FrameLayout
 * parent or inside a new FrameLayout that wraps the target.
 */
package com.dortemex.squirrelsleep.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TabWidget
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.dortemex.squirrelsleep.core.ext.dpToPxInt

/**
 * A text view which displays numeric badges such as unread message count on tab / icons, etc.
 * 数字角标
 *
 */
class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Kotlin runs this initializer after the superclass constructor, so any setText that
     * constructor makes sees false. applyDefaults then reapplies the flag through setHideIfZero.
     */
    private var hideIfZero = true

    init {
        applyDefaults()
    }

    private fun applyDefaults() {
        // default layout params
        if (layoutParams !is FrameLayout.LayoutParams) {
            // At construction no parent has set params yet, so the badge gets wrap-content size
            // pinned to the top-left corner.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.LEFT
            )
        }

        // some default values
        setTextColor(Color.WHITE)
        typeface = Typeface.DEFAULT_BOLD
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        setPadding(dpToPxInt(5), dpToPxInt(1), dpToPxInt(5), dpToPxInt(1))
        setBadgeBackground(9, Color.parseColor("#d3321b"))
        gravity = Gravity.CENTER
        // The badge starts with the text "0", so it begins hidden.
        setHideIfZero(true)
        setCount(0)
    }

    /**
     * This cast and the one in margins throw if a parent has replaced the params with a
     * non-FrameLayout type.
     */
    val badgeGravity: Int
        get() = (layoutParams as FrameLayout.LayoutParams).gravity

    val margins: IntArray
        get() = with(layoutParams as FrameLayout.LayoutParams) {
            intArrayOf(leftMargin, topMargin, rightMargin, bottomMargin)
        }

    fun add(number: Int) {
        // Text that doesn't parse counts as 0. With "5" shown, add(3) shows "8"; with "99+" shown,
        // add(3) shows "3".
        setCount((count ?: 0) + number)
    }

    fun decrement(number: Int) {
        add(-number)
    }

    val count: Int?
        get() {
            val txt = text?.toString() ?: return null
            return try {
                txt.toInt()
            } catch (e: NumberFormatException) {
                null
            }
        }

    val isHideIfZero: Boolean
        get() = hideIfZero

    fun setBadgeBackground(roundDp: Int, background: Int) {
        val r = dpToPxInt(roundDp)
        // Gives an x and a y radius for each of the four corners, so all corners are rounded
        // equally.
        val outerR = floatArrayOf(r.toFloat(), r.toFloat(), r.toFloat(), r.toFloat(), r.toFloat(), r.toFloat(), r.toFloat(), r.toFloat())
        val rr = RoundRectShape(outerR, null, null)
        val drawable = ShapeDrawable(rr)
        drawable.paint.color = background
        this.background = drawable
    }

    fun reset() {

    }

    fun setCount(count: Int?) {
        // Changes go through setText, which also recomputes visibility.
        text = count.toString()
    }

    fun setBadgeGravity(gravity: Int) {
        with(layoutParams as FrameLayout.LayoutParams) {
            this.gravity = gravity
            // Assigning the params back triggers a layout pass so that the new gravity takes
            // effect.
            layoutParams = this
        }
    }

    fun setBadgeMargin(dp: Int) {
        setBadgeMargins(dp, dp, dp, dp)
    }

    fun setBadgeMargins(leftDp: Int, topDp: Int, rightDp: Int, bottomDp: Int) {
        with(layoutParams as FrameLayout.LayoutParams) {
            leftMargin = dpToPxInt(leftDp)
            topMargin = dpToPxInt(topDp)
            rightMargin = dpToPxInt(rightDp)
            bottomMargin = dpToPxInt(bottomDp)
            layoutParams = this
        }
    }

    fun setHideIfZero(hide: Boolean) {
        this.hideIfZero = hide
        // Setting the same text again makes the overridden setText recompute visibility with the
        // new flag.
        text = text
    }

    fun attachTo(target: View?) {
        // Leaves any old parent first, so a repeat call moves the badge. A null target only
        // detaches it.
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
        if (target == null) return

        val parentView = target.parent
        if (parentView is FrameLayout) {
            // The badge becomes a sibling of the target and is placed by its own gravity within
            // the whole frame.
            parentView.addView(this)
        } else if (parentView is ViewGroup) {
            val parentGroup = parentView
            val index = parentGroup.indexOfChild(target)
            parentGroup.removeView(target)
            val container = FrameLayout(context)
            val params = target.layoutParams
            // The wrapper takes over the target's size params and its child index, so the
            // surrounding layout doesn't change. The target fills the wrapper, and the badge is
            // added last so it draws on top.
            container.layoutParams = params
            target.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            parentGroup.addView(container, index, params)
            container.addView(target)
            container.addView(this)
        } else if (parentView == null) {
            Log.e(BadgeView::class.java.simpleName, "ParentView is needed")
        }
    }

    fun attachToTab(target: TabWidget, index: Int) {
        attachTo(target.getChildTabViewAt(index))
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Visibility is decided before the text is stored. Both null and "0" hide the badge.
        visibility = if(hideIfZero && (text == null || text.toString().equals("0", ignoreCase = true)))
            View.GONE else View.VISIBLE
        super.setText(text, type)
    }
}
