/*
 * Lets the user switch sleep-data recording on or off, with the choice kept in an MMKV-backed
 * boolean that defaults to true. Each change to the switch writes straight to that property, so
 * closing the dialog needs no save step.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.os.Bundle
import android.view.View
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.MMKVBooleanDelegate
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentSleepMonitorSettingBinding

/**
 *```
 * desc   : 睡眠监测设置弹窗
 *```
 */
class DialogSleepMonitorSettingFragment : BaseDialogFragment(R.layout.dialog_fragment_sleep_monitor_setting) {

    /**
     * 是否可记录睡眠数据，MMKV代理（默认开启[true]）
     */
    var sleepCanRecord: Boolean by MMKVBooleanDelegate("__sleep_can_record_", true)

    companion object {
        // Takes no parameters; the empty Bundle only gives the fragment a non-null arguments
        // object.
        fun newInstance(): DialogSleepMonitorSettingFragment {
            return DialogSleepMonitorSettingFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogFragmentSleepMonitorSettingBinding.bind(view)

        binding.ivBack.setDelayClickListener {
            dismiss()
        }

        // The stored value is applied before the listener is attached, so this first assignment
        // doesn't trigger a write back to MMKV.
        binding.switchRecordConfig.isChecked = sleepCanRecord
        binding.switchRecordConfig.setOnCheckedChangeListener { buttonView, isChecked ->
            sleepCanRecord = isChecked
        }
    }

    override fun onDialogReady() {
    }
}
