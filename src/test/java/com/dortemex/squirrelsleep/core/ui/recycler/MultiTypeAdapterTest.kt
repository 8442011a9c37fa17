/*
 * Builds a MultiTypeAdapter with two view types mapped to the platform's one-line and two-line
 * list layouts. It fills the adapter with a TitleItem of each type and lays out a real
 * RecyclerView so that rows are created and bound. The test checks which layout each row got by
 * whether text2 exists. It also checks that the item's own onBind set the title and that a click
 * reports the adapter position.
 */
package com.dortemex.squirrelsleep.core.ui.recycler

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A list shows each item in the layout registered for its view type, bound by the item itself. */
@RunWith(RobolectricTestRunner::class)
class MultiTypeAdapterTest {

    /**
     * The type comes in through the constructor so that one class can ask for either layout;
     * onBind keeps the base binding and then writes the title into text1, which both layouts
     * contain.
     */
    private class TitleItem(val title: String, private val type: Int) : MultiTypeItem() {
        override fun getItemType() = type

        override fun <T : MultiTypeItem> onBind(holder: BaseViewHolder<T>?, view: View?) {
            super.onBind(holder, view)
            holder?.setText(android.R.id.text1, title)
        }
    }

    @Test
    fun rowsUseTheirTypesLayoutAndClicksReportThePosition() {
        val context = RuntimeEnvironment.getApplication()
        // addItemType pairs a type number with a layout: 0 with simple_list_item_1, which has no
        // text2, and 1 with simple_list_item_2.
        val adapter = MultiTypeAdapter<TitleItem>(emptyList()).apply {
            addItemType(0, android.R.layout.simple_list_item_1)
            addItemType(1, android.R.layout.simple_list_item_2)
            items = listOf(TitleItem("first", 0), TitleItem("second", 1))
        }
        var clicked = -1
        adapter.setOnItemClickListener { _, position -> clicked = position }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // Without a measured and laid-out size the layout manager creates no children, and
            // getChildAt would return null.
            measure(
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
            )
            layout(0, 0, 480, 800)
        }

        val second = list.getChildAt(1)
        assertEquals("second", second.findViewById<TextView>(android.R.id.text1).text.toString())
        assertNotNull(second.findViewById(android.R.id.text2))
        // Row 0 has type 0, the one-line layout, so it has no text2.
        assertNull(list.getChildAt(0).findViewById(android.R.id.text2))
        second.performClick()
        // The clicked row is the second one, at adapter position 1.
        assertEquals(1, clicked)
    }
}
