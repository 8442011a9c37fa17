/*
 * Shows a CommonBottomSheetDF in a bare FragmentActivity and checks its rows. The row built
 * without a message hides its P7 view, and the row with one shows it. A click runs only that row's
 * action and removes the sheet. stopAll in @After pauses and stops the activity so that it does
 * not outlive the test.
 */
package com.dortemex.squirrelsleep.base.common

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dortemex.squirrelsleep.TestActivities
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.adapter.CommonSheetItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account page's sheet: each row shows its title (its message only when it has one) and runs its own action, then closes. */
@RunWith(RobolectricTestRunner::class)
class CommonBottomSheetDFTest {
    @After
    fun stopActivities() = TestActivities.stopAll()

    @Test
    fun rowRunsItsActionAndClosesTheSheet() {
        val activity = TestActivities.build(FragmentActivity::class.java).setup().get()
        val ran = mutableListOf<String>()
        val sheet = CommonBottomSheetDF.newInstance("修改登录密码", "取消", listOf(
            CommonSheetItem("通过旧密码修改") { ran += "old" },
            CommonSheetItem("通过验证码修改", "短信") { ran += "code" },
        ))
        sheet.show(activity.supportFragmentManager, "sheet")
        // show commits the fragment asynchronously, so draining the main looper creates its view
        // before requireView is called.
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        idle()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.K5)
        // A RecyclerView in a test has no view holders until it is measured and laid out; the 800
        // AT_MOST height leaves room for both rows, so position 1 exists.
        rows.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 400, 800)
        val second = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.P7).visibility)
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.P7).visibility)

        second.performClick()
        idle()
        // Only the second row's action ran, and the sheet is no longer added, so it dismissed
        // itself after the action.
        assertEquals(listOf("code"), ran)
        assertFalse(sheet.isAdded)
    }
}
