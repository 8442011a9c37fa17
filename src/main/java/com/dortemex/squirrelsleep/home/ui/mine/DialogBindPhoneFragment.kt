/*
 * Dialog for binding a phone number to the account with an SMS code. The phone and code fields are
 * read, trimmed and checked locally before anything goes to the account view model. That view
 * model's countdown flow drives the text and clickability of the "gain code" label, and its
 * bind-success flow closes the dialog. Requesting a code and confirming are separate taps, and
 * confirm checks only the code's format.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import androidx.fragment.app.viewModels
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.phoneRegex
import com.dortemex.squirrelsleep.core.ext.otpRegex
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ext.showIconToast
import com.dortemex.squirrelsleep.core.ext.showPlainToast
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentBindPhoneBinding
import com.dortemex.squirrelsleep.home.viewmodel.MineAccountViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 绑定手机
 */
@AndroidEntryPoint
class DialogBindPhoneFragment : Hilt_DialogBindPhoneFragment(R.layout.dialog_fragment_bind_phone) {

    // Shares the view model with the account dialog when hosted inside it
    val mineAccountViewModel by viewModels<MineAccountViewModel>(
        ownerProducer = { if (parentFragment is DialogMineAccountFragment) parentFragment!! as DialogMineAccountFragment else this }
    )

    override fun onDialogReady() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogFragmentBindPhoneBinding.bind(view)
        // Adds an 11-character cap to the field's existing filters instead of replacing them, and
        // switches the keyboard to numbers.
        binding.etPhone.filters = binding.etPhone.filters.plus(InputFilter.LengthFilter(11))
        binding.etPhone.inputType = InputType.TYPE_CLASS_NUMBER
        // The code field is capped at 6 characters the same way.
        binding.etCode.filters = binding.etCode.filters.plus(InputFilter.LengthFilter(6))
        binding.etCode.inputType = InputType.TYPE_CLASS_NUMBER
        collectFlow(mineAccountViewModel.countdownFlow) {
            // A toast appears only when the emitted value equals countdownSeconds. If
            // countdownSeconds were 60, only the 60 emission would show it, not 59 or later
            // values.
            if (it == mineAccountViewModel.countdownSeconds) {
                context?.showIconToast(getString(R.string.code_sent))
            }
            // A positive value such as 42 shows "42s" and makes the label unclickable. Zero or
            // below restores the gain_code text and clickability.
            binding.tvGainCode.text = if (it > 0) "${it}s" else getString(R.string.gain_code)
            binding.tvGainCode.isClickable = it <= 0
        }
        binding.btnConfirm.setDelayClickListener {
            // The phone is checked first, so when both fields are wrong only the phone toast
            // appears.
            if (!isPhoneValid(binding)) return@setDelayClickListener
            if (!isCodeValid(binding)) return@setDelayClickListener
            mineAccountViewModel.bindMobile(readPhone(binding), readCode(binding))
        }
        // Any emission dismisses the dialog, whatever value it carries.
        collectFlow(mineAccountViewModel.bindSuccessFlow) { dismiss() }
        binding.tvGainCode.setDelayClickListener { sendCode(binding) }
    }

    /**
     * The empty check runs before the regex, so an empty field gets phone_not_completed rather
     * than wrong_phone.
     */
    private fun isPhoneValid(binding: DialogFragmentBindPhoneBinding): Boolean = when {
        readPhone(binding).isEmpty() -> {
            context?.showPlainToast(getString(R.string.phone_not_completed))
            false
        }
        !phoneRegex.matches(readPhone(binding)) -> {
            context?.showPlainToast(getString(R.string.wrong_phone))
            false
        }
        else -> true
    }

    /**
     * There is no separate empty branch, so an empty code is judged by otpRegex alone.
     */
    private fun isCodeValid(binding: DialogFragmentBindPhoneBinding): Boolean = when {
        !otpRegex.matches(readCode(binding)) -> {
            context?.showPlainToast(getString(R.string.wrong_code))
            false
        }
        else -> true
    }

    /**
     * Only the phone is validated here. The code field is ignored when requesting a code.
     */
    private fun sendCode(binding: DialogFragmentBindPhoneBinding) {
        if (!isPhoneValid(binding)) return
        mineAccountViewModel.sendSmsCode(readPhone(binding))
    }

    /**
     * Trimming means stray surrounding spaces don't fail the regex checks.
     */
    private fun readCode(binding: DialogFragmentBindPhoneBinding): String {
        return binding.etCode.text.toString().trim()
    }

    private fun readPhone(binding: DialogFragmentBindPhoneBinding): String {
        return binding.etPhone.text.toString().trim()
    }

    companion object {

        fun newInstance() = DialogBindPhoneFragment().apply { arguments = Bundle() }
    }
}
