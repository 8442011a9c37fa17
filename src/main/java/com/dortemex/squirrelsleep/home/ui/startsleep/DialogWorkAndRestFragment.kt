/*
 * Edits one wake-up alarm through a full-screen settings dialog. The alarm property is delegated
 * to MMKVValueDelegate under a fixed key, and every control writes its change back by assigning a
 * copy() with one field changed. onViewCreated first loads the stored values into the hour and
 * minute pickers, the volume bar and the snooze options. It then sets the alarm switch last, so
 * its listener shows or hides the alarm section for the stored state. Snooze options map to
 * indices 0 to 3 in both directions.
 */
package com.dortemex.squirrelsleep.home.ui.startsleep

import android.media.AudioManager
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import java.util.TimeZone
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.MMKVValueDelegate
import com.dortemex.squirrelsleep.core.ext.audioManager
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentWorkAndRestBinding

class DialogWorkAndRestFragment : BaseDialogFragment(R.layout.dialog_fragment_work_and_rest) {

    /**
     * The default is computed once, when the fragment is constructed. Adding the zone offset to
     * UTC millis gives local wall-clock millis. For example, 27,900,000 ms into the local day
     * gives 27,900,000 / 3,600,000 = 7 hours and 465 % 60 = 45 minutes, so 07:45. The alarm starts
     * off, at volume 3, with vibration and snooze on and snooze option 0.
     */
    private var alarm: DataAlarm by MMKVValueDelegate(
        "_key_of_alarm_",
        System.currentTimeMillis().let { it + TimeZone.getDefault().getOffset(it) }.let { currentTimeMills ->
            DataAlarm(
                hasAwakeAlarm = false,
                alarmHour = (currentTimeMills / 1000 / 60 / 60 % 24 % 24).toInt(),
                alarmMin = (currentTimeMills / 1000 / 60 % 60 % 60).toInt(),
                alarmMode = 0,
                alarmVolume = 3,
                alarmMusic = -1,
                isVibrate = true,
                isSleepMoreConfig = true,
                sleepMoreConfig = 0,
            )
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = DialogFragmentWorkAndRestBinding.bind(view)
        viewBinding.ivBack.setDelayClickListener {
            dismiss()
        }
        // Labels are zero-padded "00" to "23", and the list index equals the hour, so the selected
        // index is stored directly as alarmHour.
        viewBinding.spvSelectHour.setData(
            items = (0..23).map { hourInt ->
                if (hourInt < 10) "0$hourInt" else hourInt.toString()
            }, value = alarm.alarmHour
        ) { selectHour ->
            alarm = alarm.copy(alarmHour = selectHour)
        }

        // Same scheme for minutes: 60 labels "00" to "59", with the index stored as alarmMin.
        viewBinding.spvSelectMin.setData(
            items = (0..59).map { hourInt ->
                if (hourInt < 10) "0$hourInt" else hourInt.toString()
            }, value = alarm.alarmMin
        ) { selectMin ->
            alarm = alarm.copy(alarmMin = selectMin)
        }

        val audioMgr = requireContext().audioManager()
        // The alarm stream's maximum volume becomes the bar's max; this falls back to 8 when no
        // AudioManager is available.
        val maxVolume = audioMgr?.getStreamMaxVolume(AudioManager.STREAM_ALARM) ?: 8
        viewBinding.pbSoundVolume.max = maxVolume
        // The stored volume is applied before the listener is attached and is not checked against
        // the new max.
        viewBinding.pbSoundVolume.progress = alarm.alarmVolume
        viewBinding.pbSoundVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = Unit

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            // Volume is saved only when the drag ends, not on each progress step; a null bar saves
            // 0.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                alarm = alarm.copy(alarmVolume = seekBar?.progress ?: 0)
            }
        })
        viewBinding.switchVibrate.setOnCheckedChangeListener { _, isChecked ->
            alarm = alarm.copy(isVibrate = isChecked)
        }
        viewBinding.switchSleepMore.setOnCheckedChangeListener { _, isChecked ->
            alarm = alarm.copy(isSleepMoreConfig = isChecked)
        }

        // All four options are reset to 12dp, then the checked one is enlarged to 14dp and its
        // index (0 for rbMin5 through 3 for rbMin20) is saved as sleepMoreConfig.
        viewBinding.rgSleepMore.setOnCheckedChangeListener { radioGroup, i ->
            listOf(viewBinding.rbMin5, viewBinding.rbMin10, viewBinding.rbMin15, viewBinding.rbMin20).forEach {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12.dpToPxInt().toFloat())
            }
            when (i) {
                viewBinding.rbMin5.id -> {
                    viewBinding.rbMin5.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14.dpToPxInt().toFloat())
                    alarm = alarm.copy(sleepMoreConfig = 0)
                }

                viewBinding.rbMin10.id -> {
                    viewBinding.rbMin10.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14.dpToPxInt().toFloat())
                    alarm = alarm.copy(sleepMoreConfig = 1)
                }

                viewBinding.rbMin15.id -> {
                    viewBinding.rbMin15.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14.dpToPxInt().toFloat())
                    alarm = alarm.copy(sleepMoreConfig = 2)
                }

                viewBinding.rbMin20.id -> {
                    viewBinding.rbMin20.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14.dpToPxInt().toFloat())
                    alarm = alarm.copy(sleepMoreConfig = 3)
                }
            }
        }
        // check() fires the listener above, so the stored option gets its larger text.
        // sleepMoreConfig must be 0 to 3 here, because it indexes a four-element array.
        viewBinding.rgSleepMore.check(
            arrayOf(
                viewBinding.rbMin5.id,
                viewBinding.rbMin10.id,
                viewBinding.rbMin15.id,
                viewBinding.rbMin20.id,
            ).get(alarm.sleepMoreConfig)
        )
        // This listener also keeps the snooze options visible only while snooze is on.
        viewBinding.switchSleepMore.setOnCheckedChangeListener { compoundButton, b ->
            viewBinding.rgSleepMore.isVisible = b
            alarm = alarm.copy(isSleepMoreConfig = b)
        }
        // Turning the alarm on shows its section and pushes the stored vibrate and snooze states
        // into their switches. Turning it off hides the section and the snooze options.
        viewBinding.switchAwakeAlarm.setOnCheckedChangeListener { compoundButton, b ->
            alarm = alarm.copy(hasAwakeAlarm = b)
            if (b) {
                viewBinding.bgAwakeAlarm.setBackgroundResource(R.drawable.bg_awake_alarm_on)
                viewBinding.gAlarm.isVisible = true
                // setChecked calls the switch listener only when the state actually changes, and
                // then writes back the same value.
                viewBinding.switchVibrate.setChecked(alarm.isVibrate)
                viewBinding.rgSleepMore.isVisible = alarm.isSleepMoreConfig
                viewBinding.switchSleepMore.setChecked(alarm.isSleepMoreConfig)

            } else {
                viewBinding.bgAwakeAlarm.setBackgroundResource(R.drawable.bg_awake_alarm_off)
                viewBinding.gAlarm.isVisible = false
                viewBinding.rgSleepMore.isVisible = false
            }
        }
        // Set after the listener above, so a stored alarm that is on shows its section and settings.
        viewBinding.switchAwakeAlarm.setChecked(alarm.hasAwakeAlarm)
    }

    override fun onDialogReady() {
        // nothing
    }

    companion object {

        /**
         * The dialog takes no arguments; it reads all of its state from the stored alarm.
         */
        fun newInstance(): DialogWorkAndRestFragment {
            val bundle = Bundle()
            val fragment = DialogWorkAndRestFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
