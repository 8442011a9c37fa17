/*
 * Shows a bottom dialog for a sleep timer: a switch turns it on or off, four preset buttons pick
 * 15, 30 or 60 minutes or auto stop, and a seek bar picks a custom time of 1 to 480 minutes. The
 * whole choice lives in one Int, preTimeSet, with a preset index (0 to 4, where 4 means a dragged
 * time) in the top four bits and minutes in the low 28 bits. getPresetIndex and getShutdownMinutes
 * decode that Int, and updateShutdownLabel and setSeekProgress redraw the dialog from it. Each
 * change goes to the activity-scoped MusicPlayViewModel through setShutDownTime or cancelShutDown.
 */
package com.dortemex.squirrelsleep.home.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.MMKVIntDelegate
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentScheduleShutdownBinding
import com.dortemex.squirrelsleep.home.viewmodel.MusicPlayViewModel

/**
 * 定时关闭
 */
class DialogScheduleShutdownFragment : BaseDialogFragment(R.layout.dialog_fragment_schedule_shutdown) {

    override fun onDialogReady() {
    }

    /**
     * 60分钟以上时每分钟对应的进度
     */
    private val STEPS_PER_MINUTE_ABOVE_HOUR = 59

    /**
     * Leaves the low 28 bits for minutes and the top 4 bits for the preset index.
     */
    private val SHIFT_BITS = 28

    // 高位保存预设状态，低位保存分钟数
    private val STOP_BITMASK = 0x0000000F shl SHIFT_BITS

    /**
     * 59 * 420 * 2 = 49560. The lower half (0..24780) maps to 1..60 minutes at 420 steps per
     * minute, and the upper half maps to 60..480 minutes at 59 steps per minute.
     */
    private val MAX_PROGRESS: Int = (STEPS_PER_MINUTE_ABOVE_HOUR * 420 * 2)

    /**
     * 60分钟以内每分钟对应的进度
     */
    private val SEEK_STEP_BASE = 420

    /**
     * Scoped to the activity, so the timer state outlives this dialog.
     */
    private val viewModel: MusicPlayViewModel by activityViewModels()

    companion object {
        fun newInstance() = DialogScheduleShutdownFragment()
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogFragmentScheduleShutdownBinding.bind(view)

        //初始化UI参数
        binding.tvShutdown.text = String.format(getString(R.string.schedule_shutdown_format), "关闭")

        //拖动条最大值
        binding.pbShutdown.max = MAX_PROGRESS

        //定时时间，分钟转seek
        setSeekProgress(binding, getShutdownMinutes())

        //初始化时拖动条不可以拖动
        binding.pbShutdown.isEnabled = false

        //15/30/60/自动
        val timeStr = listOf("15分钟", "30分钟", "1小时", "自动停止")
        //预设状态，编码在高位
        val timeLongMode = listOf(0 shl SHIFT_BITS, 1 shl SHIFT_BITS, 2 shl SHIFT_BITS, 3 shl SHIFT_BITS)
        //预设的分钟数
        val timeLong = arrayOf(15, 30, 60, 1)
        // Index order matches timeStr, timeLongMode and timeLong, and index 3 is auto stop.
        val timeViews = listOf(binding.tv15Min, binding.tv30Min, binding.tv60Min, binding.tvAutoShutdown)

        //监听拖动条
        binding.pbShutdown.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags rewrite the label, so progress set by setSeekProgress leaves the text
                // alone.
                if (fromUser) {
                    var progressMinute = 0
                    if (progress > MAX_PROGRESS / 2) {
                        //60分钟界限
                        progressMinute = (progress - MAX_PROGRESS / 2) / STEPS_PER_MINUTE_ABOVE_HOUR + 60
                    } else {
                        // Lower half: progress 0 gives 1 minute, 5880 gives 15 and 24780 gives 60.
                        // Upper half: 49560 gives (24780 / 59) + 60 = 480.
                        progressMinute = progress / SEEK_STEP_BASE + 1
                    }
                    // For example, 90 minutes becomes "1小时30分钟", and 60 becomes just "1小时" because
                    // zero parts are left out.
                    val hour = progressMinute / 60
                    val minute = progressMinute % 60
                    var hourStr = ""
                    var minuteStr = ""
                    if (hour > 0) {
                        hourStr = "${hour}小时"
                    }
                    if (minute > 0) {
                        minuteStr = "${minute}分钟"
                    }
                    binding.tvShutdown.text = String.format(getString(R.string.schedule_shutdown_format), "$hourStr$minuteStr")
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // A drag makes a custom time, so no preset stays highlighted.
                timeViews.forEach { it.isSelected = false }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // With no SeekBar, nothing is sent or stored.
                val progress = seekBar?.progress ?: return
                val min = if (progress > MAX_PROGRESS / 2) {
                    //60分钟界限
                    (progress - MAX_PROGRESS / 2) / STEPS_PER_MINUTE_ABOVE_HOUR + 60
                } else {
                    // Because 24780 / 59 = 420, this equals progress / 420 + 1, so the saved
                    // minutes match the label from onProgressChanged; for example 12390 * 59 /
                    // 24780 = 29, plus 1 gives 30.
                    progress * STEPS_PER_MINUTE_ABOVE_HOUR / (MAX_PROGRESS / 2) + 1
                }

                viewModel.setShutDownTime(min)
                // Preset 4 marks a dragged time; at most 480 minutes fits easily in the low 28
                // bits.
                preTimeSet = (4 shl SHIFT_BITS) or min
            }

        })

        listOf(binding.pbShutdown, binding.tv15Min, binding.tv30Min, binding.tv60Min, binding.tvAutoShutdown).forEach {
            it.isEnabled = false
            it.isSelected = false
        }
        // Read once when the view is created; a value of -1 or 0 leaves the controls disabled and
        // the switch off.
        val shutdownTime = viewModel.shutDownTimeLiveData.value
        //-1 表示定时已关闭
        if (shutdownTime == -1 || shutdownTime == 0) {
            listOf(binding.pbShutdown, binding.tv15Min, binding.tv30Min, binding.tv60Min, binding.tvAutoShutdown).forEach {
                it.isEnabled = false
                it.isSelected = false
            }
            binding.scScheduleShutdown.isChecked = false
        } else {
            listOf(binding.pbShutdown, binding.tv15Min, binding.tv30Min, binding.tv60Min, binding.tvAutoShutdown).forEach {
                it.isEnabled = true
            }
            binding.scScheduleShutdown.isChecked = true
            updateShutdownLabel(binding)
        }

        //点击开关换样式
        binding.scScheduleShutdown.setOnCheckedChangeListener { _, isChecked ->
            listOf(binding.pbShutdown, binding.tv15Min, binding.tv30Min, binding.tv60Min, binding.tvAutoShutdown).forEach {
                // preTimeSet is left alone, so switching back on restores the previous label
                // and time.
                it.isEnabled = isChecked
                it.isSelected = false
            }
            if (!isChecked) {
                binding.tvShutdown.text = String.format(getString(R.string.schedule_shutdown_format), "关闭")
                viewModel.cancelShutDown()
                return@setOnCheckedChangeListener
            }
            updateShutdownLabel(binding)
            // Turning the timer back on resends the stored choice, using the same -2 that the
            // auto-stop button sends.
            viewModel.setShutDownTime(if (getPresetIndex() == 3) -2 else getShutdownMinutes())
        }

        //点击预设时间
        timeViews.forEachIndexed { i, timeView ->
            timeView.setOnClickListener { clickedView ->
                timeViews.forEach { it.isSelected = false }
                if (i == 3) {
                    //自动停止：保留分钟数，只替换预设状态
                    val minutes = preTimeSet and STOP_BITMASK.inv()
                    preTimeSet = (3 shl SHIFT_BITS) or minutes
                    viewModel.setShutDownTime(-2)
                } else {
                    // Presets 0..2 store only their index; getShutdownMinutes turns the index back
                    // into 15, 30 or 60.
                    preTimeSet = timeLongMode[i]
                    setSeekProgress(binding, timeLong[i])
                    viewModel.setShutDownTime(timeLong[i])
                }
                clickedView.isSelected = true
                binding.tvShutdown.text = String.format(getString(R.string.schedule_shutdown_format), timeStr[i])
            }
        }
    }

    /**
     * 更新停止按钮文案
     */
    private fun updateShutdownLabel(binding: DialogFragmentScheduleShutdownBinding) {
        // Highlights the view that matches the stored preset and picks its label; for index 4 the
        // text is built from the stored minutes.
        val text = when (getPresetIndex()) {
            0 -> {
                binding.tv15Min.isSelected = true
                "15分钟"
            }
            1 -> {
                binding.tv30Min.isSelected = true
                "30分钟"
            }
            2 -> {
                binding.tv60Min.isSelected = true
                "1小时"
            }
            3 -> {
                binding.tvAutoShutdown.isSelected = true
                "自动"
            }
            4 -> {
                val shutdownMinutes = getShutdownMinutes()
                val hours = shutdownMinutes / 60
                val minutes = shutdownMinutes % 60
                var hourStr = ""
                var minuteStr = ""
                if (hours > 0) {
                    hourStr = "${hours}小时"
                }
                if (minutes > 0) {
                    minuteStr = "${minutes}分钟"
                }
                "$hourStr$minuteStr"
            }
            else -> {
                //未知状态不更新文案
                // For an unknown index the label stays as it is.
                return
            }
        }
        binding.tvShutdown.text = String.format(getString(R.string.schedule_shutdown_format), text)
    }

    /**
     * Held through MMKVIntDelegate under this key; the default 0 decodes as preset 0, which is 15
     * minutes.
     */
    private var preTimeSet by MMKVIntDelegate("_pre__Time_Set_", 0)

    /**
     * These accessors expose the mapping constants unchanged.
     */
    fun getStepsPerMinuteAboveHour() = STEPS_PER_MINUTE_ABOVE_HOUR

    fun getStopMask() = STOP_BITMASK

    fun getShiftBits() = SHIFT_BITS

    fun getMaxProgress() = MAX_PROGRESS

    fun getSeekStepBase() = SEEK_STEP_BASE

    /**
     * 拿到显示分钟数
     */
    fun getShutdownMinutes() = when (getPresetIndex()) {
        // For presets 3 and 4 the minutes come from the low bits. Any other index, including a
        // negative one from the arithmetic shr, gives -1.
        0 -> 15
        1 -> 30
        2 -> 60
        3 -> (preTimeSet) and STOP_BITMASK.inv()
        4 -> (preTimeSet) and STOP_BITMASK.inv()
        else -> -1
    }

    /**
     * 拿到预设的值
     */
    fun getPresetIndex() = (preTimeSet shr SHIFT_BITS)

    /**
     * 根据时间更新拖动条位置，分钟转seekbar
     */
    fun setSeekProgress(binding: DialogFragmentScheduleShutdownBinding, minutes: Int) {
        with(binding.pbShutdown) {
            // Inverse of the drag mapping. 15 gives 420 * 14 = 5880, 60 gives 24780, and 90 gives
            // 24780 + 30 * 59 = 26550, which reads back as 90.
            progress = if (minutes > 60) {
                //60分钟界限
                MAX_PROGRESS / 2 + (minutes - 60) * STEPS_PER_MINUTE_ABOVE_HOUR
            } else {
                MAX_PROGRESS / 2 / STEPS_PER_MINUTE_ABOVE_HOUR * (minutes - 1)
            }
        }
    }

}
