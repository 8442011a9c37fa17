/*
 * Lists ClearCacheItem rows, and on first attach gives the RecyclerView a vertical
 * LinearLayoutManager and an item decoration. The decoration draws a thin line under each visible
 * row at its decorated bottom edge. When clipToPadding is set, the drawing is clipped to the
 * padded area.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortemex.squirrelsleep.core.ext.dpToPxFloat
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.home.R

class ClearCacheAdapter : MultiTypeAdapter<ClearCacheItem>(
    emptyList()
) {

    init {
        // Type 0 is what ClearCacheItem.getItemType returns, so every row inflates
        // item_clear_cache.
        addItemType(0, R.layout.item_clear_cache)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.apply {
            // set up only once per RecyclerView
            if (itemDecorationCount >= 1) {
                // This also skips replacing the layout manager, so reattaching keeps the existing
                // one and adds no second divider.
                return@apply
            }

            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Reused on every draw to receive each child's bounds without allocating.
                val mBounds = Rect()
                val paint =
                    Paint().apply {
                        color = Color.parseColor("#1D265D")
                        strokeWidth = 1f // 画笔宽度
                        isAntiAlias = true // 设置抗锯齿
                        style = Paint.Style.FILL // 填充式
                    }

                override fun onDraw(
                    canvas: Canvas,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.onDraw(canvas, parent, state)
                    // The save is restored in finally, so the clip below never leaks into later
                    // drawing on the same canvas.
                    val save = canvas.save()
                    try {
                        val left: Int
                        val right: Int

                        // With clipToPadding on, lines are cut at the padding, so rows scrolled
                        // under it show no divider there.
                        if (parent.clipToPadding) {
                            left = parent.paddingLeft
                            right = parent.width - parent.paddingRight
                            canvas.clipRect(
                                left,
                                parent.paddingTop,
                                right,
                                parent.height - parent.paddingBottom
                            )
                        } else {
                            parent.width
                        }

                        val childCount = parent.childCount
                        for (i in 0 until childCount) {
                            val child: View = parent.getChildAt(i)
                            // These bounds include the child's margins and the insets from every
                            // decoration.
                            parent.getDecoratedBoundsWithMargins(child, mBounds)

                            // Adding translationY keeps the line attached to a row while that row
                            // is animating.
                            val y = (mBounds.bottom + child.translationY)

                            // The line is inset by dpToPxFloat(8f) on the left and dpToPxFloat(7f)
                            // on the right, and it is 1 pixel thick because strokeWidth is in
                            // pixels.
                            canvas.drawLine(
                                mBounds.left + dpToPxFloat(8f),
                                y,
                                mBounds.right - dpToPxFloat(7f),
                                y,
                                paint
                            )
                        }
                    } finally {
                        canvas.restoreToCount(save)
                    }
                }
            })
        }
    }
}
