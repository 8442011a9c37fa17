/*
 * Shows a report card whose nested RecyclerView lays out sleep-quality entries in a three-column
 * grid. The outer item holds five parallel lists. On each bind it zips them into one list of inner
 * items and hands that list to a new inner adapter. That adapter registers one item type and, once
 * attached, pads the grid and adds a vertical gap between cells. Each inner item fills a title, a
 * value with smaller unit text, a tinted mark label and a click target that is shown only when a
 * listener is present.
 */
package com.dortemex.squirrelsleep.home.adapter

import android.content.res.ColorStateList
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ui.recycler.BaseViewHolder
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeAdapter
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.R

class SleepQualityAnalysisItem(
    val titleString: List<String>,
    val contentString: List<String>,
    val clickListeners: List<(() -> Unit)?>,
    val markColors: List<Int>,
    val markString: List<String>
) : MultiTypeItem() {

    override fun getItemType(): Int = viewType

    override fun <T : MultiTypeItem> onBind(holder: BaseViewHolder<T>?, itemView: View) {
        super.onBind(holder, itemView)

        (holder?.findViewById<View>(R.id.P9) as? RecyclerView)?.run {
            // A new layout manager and adapter are built on every bind, replacing what a recycled
            // view held before.
            layoutManager = GridLayoutManager(itemView.context, 3)
            // zip stops at the shortest list, so 3 titles, 3 contents, 2 colors, 3 marks and 3
            // listeners give only 2 entries. In the lambda, l.first is (title, content), l.second
            // is (color, mark) and r is the listener, reordered to match the inner constructor.
            adapter = SleepQualityAnalysisDescAdapter(
                titleString.zip(contentString).zip(markColors.zip(markString))
                    .zip(clickListeners) { l, r ->
                        SleepQualityAnalysisDescItem(
                            l.first.first,
                            l.first.second,
                            r,
                            l.second.first,
                            l.second.second
                        )
                    }
            )
        }
    }

    companion object {
        /**
         * getItemType returns this value, so it must differ from the other item types such as 0, 3
         * and 4.
         */
        const val viewType = 2
        val layoutRes = R.layout.H1
    }

    private inner class SleepQualityAnalysisDescAdapter(list: List<SleepQualityAnalysisDescItem>) :
        MultiTypeAdapter<SleepQualityAnalysisDescItem>(list) {

        init {
            // Type 0 matches the inner item's getItemType, so every inner cell uses this layout.
            addItemType(0, R.layout.I1)
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)

            // The padding is 20dp on the sides, 5dp on top and 7dp at the bottom. It is set again
            // each time a new adapter attaches.
            recyclerView.setPadding(
                20.dpToPxInt(),
                5.dpToPxInt(),
                20.dpToPxInt(),
                7.dpToPxInt(),
            )

            // Each bind attaches a fresh adapter to the same RecyclerView. Without this guard the
            // decorations would pile up and their offsets would add together. Any existing
            // decoration, even one added elsewhere, also skips this one.
            if (recyclerView.itemDecorationCount < 1) {
                recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)

                        // 8dp above and below each cell makes a 16dp gap between rows, with no
                        // horizontal offset.
                        outRect.set(
                            0.dpToPxInt(),
                            8.dpToPxInt(),
                            0.dpToPxInt(),
                            8.dpToPxInt(),
                        )
                    }
                })
            }
        }
    }

    private inner class SleepQualityAnalysisDescItem(
        val titleString: String,
        val contentString: String,
        val clickListener: (() -> Unit)?,
        val markColor: Int,
        val markString: String
    ) : MultiTypeItem() {

        override fun getItemType(): Int = 0

        override fun <T : MultiTypeItem> onBind(holder: BaseViewHolder<T>?, view: View?) {
            super.onBind(holder, view)

            holder?.setText(R.id.Of, titleString)

            if (contentString.isNotEmpty()) {
                // The unit parts "h" and "min" are drawn in a smaller text size
                holder?.setSpannableText(R.id.yd, SpannableStringBuilder().apply {
                    // The zero-width lookahead and lookbehind split around each "h" or "min"
                    // without removing it. For example, "7h30min" gives 7, h, 30, min, and any
                    // empty piece appends nothing. An "h" inside other text is split out too.
                    Regex("(?=h|min)|(?<=h|min)").split(contentString).forEach { str ->
                        if (str == "h" || str == "min") {
                            // Only the exact unit pieces get a fixed 10dp size. The numbers keep
                            // the layout's text size.
                            append(str, AbsoluteSizeSpan(10.dpToPxInt()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        } else {
                            append(str)
                        }
                    }
                })
            } else {
                // An empty value shows "--" instead of an empty cell.
                holder?.setText(R.id.yd, "--")
            }

            holder?.setText(R.id.fe, markString)

            holder?.setText(R.id.Of, titleString)

            // Both branches are needed because views are recycled: a cell that had a listener must
            // be hidden again when the new item has none.
            if (clickListener == null) {
                holder?.findViewById<View>(R.id.D6)?.visibility = View.GONE
            } else {
                holder?.setVisible(R.id.D6, true)
                holder?.setOnClickListener(R.id.D6) {
                    clickListener.invoke()
                }
            }

            // markColor is used as a packed color int that tints the mark label's background.
            holder?.findViewById<View>(R.id.fe)?.backgroundTintList =
                ColorStateList.valueOf(markColor)
        }
    }
}
