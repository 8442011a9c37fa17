/*
 * Hosts two BaseFragment pages in a ViewPager2 inside a bare FragmentActivity and records the page
 * callbacks each receives. Only the displayed page gets onPageStart. Moving to the second page
 * stops the first one and starts the second. Page returns a plain View from inflateView, so no
 * layout resource is needed, and getLayoutId returns 0.
 */
package com.dortemex.squirrelsleep.core.base

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dortemex.squirrelsleep.TestActivities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tabs sit in a ViewPager2: only the page it shows gets the page callbacks (onPageStart loads a tab). */
@RunWith(RobolectricTestRunner::class)
class BaseFragmentPageTest {
    @After
    fun stopActivities() = TestActivities.stopAll()

    /**
     * Each callback override calls super first and then appends to calls, so the list shows per
     * page which callbacks ran and in what order.
     */
    class Page : BaseFragment() {
        val calls = mutableListOf<String>()
        override fun getLayoutId() = 0
        override fun inflateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, state: android.os.Bundle?) =
            View(inflater.context)
        override fun getPageName() = "page"
        override fun initView() {}
        override fun onPageStart() { super.onPageStart(); calls += "start" }
        override fun onPageStop() { super.onPageStop(); calls += "stop" }
    }

    @Test
    fun theShownPageStartsAndTheLeftOneStops() {
        val activity = TestActivities.build(FragmentActivity::class.java).setup().get()
        val pages = listOf(Page(), Page())
        val pager = ViewPager2(activity).apply {
            // With a limit of 1 the second page is created offscreen too; its empty list below
            // shows that existing beside the shown page does not start it.
            offscreenPageLimit = 1
            adapter = object : FragmentStateAdapter(activity) {
                override fun getItemCount() = 2
                override fun createFragment(position: Int): Fragment = pages[position]
            }
        }
        activity.setContentView(pager)
        shadowOf(Looper.getMainLooper()).idle()
        // The pager attaches its pages only after a layout pass at a real size; the idle after it
        // lets the fragment transactions from that pass run.
        pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 400, 800)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("start"), pages[0].calls)
        assertEquals(emptyList<String>(), pages[1].calls)

        // With smoothScroll false the switch happens at once, so one idle delivers both the stop
        // and the start.
        pager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("start", "stop"), pages[0].calls)
        assertEquals(listOf("start"), pages[1].calls)
    }
}
