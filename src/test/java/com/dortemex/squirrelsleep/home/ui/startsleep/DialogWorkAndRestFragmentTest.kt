/*
 * Opens the work-and-rest dialog in a Robolectric activity, changes its alarm controls, dismisses
 * it and opens a fresh instance to check what it restores. Every check on saved state depends on
 * dismiss and reopen happening in that order, with the main looper idled between them. The last
 * test reads the alarm stream's maximum from AudioManager and compares it with the dialog's volume
 * bar.
 */
package com.dortemex.squirrelsleep.home.ui.startsleep

import android.media.AudioManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.blankj.utilcode.util.Utils
import com.dortemex.squirrelsleep.TestActivities
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentWorkAndRestBinding
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogWorkAndRestFragmentTest {
    /**
     * Stops every activity built through TestActivities so that none carries over into the next
     * test.
     */
    @After
    fun stopActivities() = TestActivities.stopAll()

    /**
     * Built on first use, and the activity must exist before any dialog is shown. Utils and MMKV
     * are initialised here, before the dialog reads or writes its stored settings.
     */
    private val activity by lazy {
        TestActivities.build(AppCompatActivity::class.java).setup().get().also {
            Utils.init(it.application)
            MMKV.initialize(it)
        }
    }

    /**
     * Idling the main looper runs the pending fragment transaction, so the dialog's view exists
     * when the caller calls requireView.
     */
    private fun open() = DialogWorkAndRestFragment.newInstance().also {
        it.show(activity.supportFragmentManager, "workAndRest")
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The wake-up alarm switch and the snooze choice are saved and shown again next time, snooze switch included. */
    @Test
    fun alarmSettingsAreSavedAndReadBack() {
        open().apply {
            with(DialogFragmentWorkAndRestBinding.bind(requireView())) {
                switchAwakeAlarm.isChecked = true
                rgSleepMore.check(rbMin20.id)
            }
            // The dismissal is flushed by the idle below before the second dialog is opened, so
            // the second instance reads whatever the first left behind.
            dismiss()
        }
        shadowOf(Looper.getMainLooper()).idle()

        with(DialogFragmentWorkAndRestBinding.bind(open().requireView())) {
            assertTrue(switchAwakeAlarm.isChecked)
            // switchSleepMore is never touched in this test, so its being checked follows from the
            // 20-minute snooze choice stored above.
            assertTrue(switchSleepMore.isChecked)
            assertEquals(rbMin20.id, rgSleepMore.checkedRadioButtonId)
        }
    }

    /** An alarm turned off, or stored as off, shows no alarm section; turned on, it shows the stored 振动 and 稍后提醒 again. */
    @Test
    fun anAlarmStoredAsOffOpensWithItsSectionHidden() {
        open().apply {
            with(DialogFragmentWorkAndRestBinding.bind(requireView())) {
                switchAwakeAlarm.isChecked = true
                switchVibrate.isChecked = false
                // Vibrate is switched off while the alarm is on, and then the alarm is turned off,
                // so the stored state is alarm off with vibrate off.
                switchAwakeAlarm.isChecked = false
                assertFalse(rgSleepMore.isVisible)
            }
            dismiss()
        }
        shadowOf(Looper.getMainLooper()).idle()

        with(DialogFragmentWorkAndRestBinding.bind(open().requireView())) {
            // A freshly opened dialog whose alarm is stored as off must hide both the vibrate
            // switch and the snooze group.
            assertFalse(switchVibrate.isVisible || rgSleepMore.isVisible)
            switchAwakeAlarm.isChecked = true
            assertTrue(switchVibrate.isVisible && rgSleepMore.isVisible)
            // The vibrate setting chosen before the alarm was turned off is kept and shown again.
            assertFalse(switchVibrate.isChecked)
        }
    }

    /** The alarm volume bar runs to the alarm stream's maximum, whatever the volume now. */
    @Test
    fun volumeBarRunsToTheAlarmStreamsMaximum() {
        val audio = activity.getSystemService(AudioManager::class.java)
        // A fixed volume is set first, so bar.max is checked against the stream maximum rather
        // than against the level in use.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0)
        val bar = DialogFragmentWorkAndRestBinding.bind(open().requireView()).pbSoundVolume
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), bar.max)
    }
}
