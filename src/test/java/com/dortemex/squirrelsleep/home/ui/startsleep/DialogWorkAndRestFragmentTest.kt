package com.dortemex.squirrelsleep.home.ui.startsleep

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.Utils
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentWorkAndRestBinding
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogWorkAndRestFragmentTest {
    /** Job 6.4: the wake-up alarm switch and the snooze choice are saved and shown again next time. */
    @Test
    fun alarmSettingsAreSavedAndReadBack() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Utils.init(activity.application)
        MMKV.initialize(activity)
        fun open() = DialogWorkAndRestFragment.newInstance().also {
            it.show(activity.supportFragmentManager, "workAndRest")
            shadowOf(Looper.getMainLooper()).idle()
        }

        open().apply {
            with(DialogFragmentWorkAndRestBinding.bind(requireView())) {
                switchAwakeAlarm.isChecked = true
                rgSleepMore.check(rbMin15.id)
            }
            dismiss()
        }
        shadowOf(Looper.getMainLooper()).idle()

        with(DialogFragmentWorkAndRestBinding.bind(open().requireView())) {
            assertTrue(switchAwakeAlarm.isChecked)
            assertEquals(rbMin15.id, rgSleepMore.checkedRadioButtonId)
        }
    }
}
