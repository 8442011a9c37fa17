/*
 * Opens DialogOptimizeFragment in a plain AppCompatActivity and taps each of its four rows in
 * turn. For each row it checks either the intent recorded as started by Robolectric or the guide
 * dialog the row adds to the dialog's child fragment manager. The main looper is idled after each
 * show and click so fragments are created before their views are bound.
 */
package com.dortemex.squirrelsleep.home.ui.optimize

import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.Utils
import com.dortemex.squirrelsleep.TestActivities
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentAllowBackgroundBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentCloseBatteryOptimizeBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentOptimizeBinding
import com.dortemex.squirrelsleep.home.databinding.ItemHomeOptimizeOperationBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogOptimizeFragmentTest {
    @After
    fun stopActivities() = TestActivities.stopAll()

    /**
     * Runs every task already queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Each row of the background-running guide opens the system screen or the guide it names. */
    @Test
    fun eachGuideOpensWhatItNames() {
        val activity = TestActivities.build(AppCompatActivity::class.java).setup().get()
        // Utils is initialised with the application before the dialog is shown.
        Utils.init(activity.application)
        val dialog = DialogOptimizeFragment.newInstance()
        dialog.show(activity.supportFragmentManager, "optimize")
        idle()
        val list = DialogFragmentOptimizeBinding.bind(dialog.requireView()).rvOperation
        // A RecyclerView lays out no children until it is measured and laid out. The 4000 px
        // height leaves room for all four rows, so getChildAt reaches each one.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        fun tapRow(row: Int) {
            ItemHomeOptimizeOperationBinding.bind(list.getChildAt(row)).btnGoOptimize.performClick()
            idle()
        }
        // Takes the next recorded intent off the queue, so each call sees the intent from the
        // latest tap.
        fun nextAction() = shadowOf(activity).nextStartedActivity.action
        fun guide(tag: String) = dialog.childFragmentManager.findFragmentByTag(tag) as DialogFragment

        // Four rows are laid out, one per option.
        assertEquals(4, list.childCount)
        tapRow(0)
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, nextAction())
        tapRow(1)
        // Row 1 adds the guide tagged "multiLock", whose button opens the app's details settings.
        DialogFragmentAllowBackgroundBinding.bind(guide("multiLock").requireView()).btnGoSetting.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextAction())
        tapRow(2)
        DialogFragmentCloseBatteryOptimizeBinding.bind(guide("closeBatteryOptimize").requireView()).btnGoSetting.performClick()
        assertEquals(Settings.ACTION_BATTERY_SAVER_SETTINGS, nextAction())
        // The "multiLock" guide from row 1 is dismissed first, so the lookup after row 3 finds the
        // guide row 3 adds under the same tag.
        guide("multiLock").dismiss(); idle()
        tapRow(3)
        assertTrue(guide("multiLock") is DialogMultiLockGuideFragment)
    }
}
