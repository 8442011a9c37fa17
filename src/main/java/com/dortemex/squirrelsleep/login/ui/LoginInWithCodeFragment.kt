/*
 * Drives an SMS-code login screen: it checks the phone number and code locally, then hands code
 * sending, login and third-party sign-in requests to an activity-scoped LoginViewModel. initView
 * wires the views: it observes the view model's agreement state and countdown flow, attaches click
 * handlers and text watchers, and builds the clickable agreement text. Actions that need consent
 * go through ensurePrivacyAgreed, which reads the selected state of tvPrivacy. When that state is
 * unselected, a dialog asks for consent, and its button marks both privacy views selected and runs
 * the deferred action. The validation helpers read trimmed text through phoneText and codeText and
 * show a toast for each failure.
 */
package com.dortemex.squirrelsleep.login.ui

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.dortemex.squirrelsleep.base.common.CommonWebViewDialogFragment
import com.dortemex.squirrelsleep.base.common.DialogOneMessageOneBtnOneCloseFragment
import com.dortemex.squirrelsleep.base.common.clearTextAdapter
import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.TextViewEx
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ext.phoneRegex
import com.dortemex.squirrelsleep.core.ext.otpRegex
import com.dortemex.squirrelsleep.core.ext.showIconToast
import com.dortemex.squirrelsleep.core.ext.showPlainToast
import com.dortemex.squirrelsleep.login.R
import com.dortemex.squirrelsleep.login.databinding.FragmentLoginWithCodeBinding
import com.dortemex.squirrelsleep.login.viewmodel.LoginMethod
import com.dortemex.squirrelsleep.login.viewmodel.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The nullable viewBinding from the base class is read in every helper, so each helper treats a
 * null binding as a failed check or as empty text.
 */
@AndroidEntryPoint
class LoginInWithCodeFragment : Hilt_LoginInWithCodeFragment<FragmentLoginWithCodeBinding>() {
    /**
     * Scoped to the host activity, so this fragment and any other fragment of the same activity
     * share one LoginViewModel instance with its login method, countdown and agreement state.
     */
    private val viewModel by activityViewModels<LoginViewModel>()
    override fun getPageName(): String {
        return "LoginInWithCodeFragment"
    }

    override fun initView() {
        // Pairs each text segment with an optional click action. Segments paired with null stay
        // plain, and the others open the agreement page for the current channel id in a web-view
        // dialog. Both dialogs use the tag "privacy".
        val list = listOf(
            "\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f" to null,
            "\u300a\u7528\u6237\u534f\u8bae\u300b" to {
                FragmentExt.showDialogFragment(
                    CommonWebViewDialogFragment.newInstance(
                        urlPath = "api/agreement/user/${ChannelIdExt.channelId}.html",
                        title = "\u7528\u6237\u534f\u8bae"
                    ), childFragmentManager, "privacy"
                )
            },
            "\u548c" to null,
            "\u300a\u9690\u79c1\u653f\u7b56\u300b" to {
                FragmentExt.showDialogFragment(
                    CommonWebViewDialogFragment.newInstance(
                        urlPath = "api/agreement/private/${ChannelIdExt.channelId}.html",
                        title = "\u9690\u79c1\u653f\u7b56"
                    ), childFragmentManager, "privacy"
                )
            },
        )
        viewBinding?.apply {
            // Shows the one-key login switch only while the view model reports the terms as
            // agreed, which is separate from the local tvPrivacy selection.
            this@LoginInWithCodeFragment.observeInFragment(viewModel.getAgreedToTerms()) {
                tvChangeOneKey.isVisible = it
            }
            // Each countdown value updates the button. With a countdown of 60 seconds, the first
            // value 60 triggers the code-sent toast. Values 60 down to 1 show as "60s" to "1s" and
            // keep the button unclickable, and 0 or below restores the gain-code text and makes it
            // clickable.
            this@LoginInWithCodeFragment.collectFlow(viewModel.getSmsCountdownFlow()) { current ->
                if (current == viewModel.getCountdownSeconds()) {
                    context?.showIconToast(getString(R.string.code_sent))
                }
                tvGainCode.text = if (current > 0) "${current}s"
                else getString(R.string.gain_code)
                tvGainCode.isClickable = current <= 0
            }
            tvChangeRegister.setDelayClickListener {
                viewModel.setLoginMethod(LoginMethod.REGISTER_AND_LOGIN)
            }
            tvChangePassword.setDelayClickListener {
                viewModel.setLoginMethod(LoginMethod.LOGIN_WITH_PASSWORD)
            }
            tvChangeOneKey.setDelayClickListener {
                viewModel.loginWithOneKeyAuth(requireActivity())
            }

            ivQq.setDelayClickListener {
                // When consent is missing, ensurePrivacyAgreed returns false and the same action
                // runs later from the consent dialog instead. When consent is already given, the
                // action runs right here, so each click leads to at most one run.
                if (!ensurePrivacyAgreed {
                        viewModel.showLoginNotSupported(requireActivity())
                    }) return@setDelayClickListener
                viewModel.showLoginNotSupported(requireActivity())
            }
            ivWechat.setDelayClickListener {
                if (!ensurePrivacyAgreed {
                        viewModel.loginWithWeChat(requireActivity())
                    }) return@setDelayClickListener
                viewModel.loginWithWeChat(requireActivity())
            }
            ivAliZhifubao.setDelayClickListener {
                if (!ensurePrivacyAgreed {
                        viewModel.loginWithAliAuth(requireActivity())
                    }) return@setDelayClickListener
                viewModel.loginWithAliAuth(requireActivity())
            }

            val clickableSpans = list
            // Color applied to the clickable agreement segments, which are drawn without
            // underline.
            val color: Int = Color.parseColor("#4A70F5")
            with(TextViewEx) { tvPrivacy.setClickTexts(
                list = clickableSpans,
                color = color,
                underline = false
            ) }
            // Starts disabled, and the text watchers below are the only place that enables it,
            // once both trimmed fields are non-empty.
            btnLogin.isEnabled = false
            etPhone.apply {
                // Appends to the existing filters rather than replacing them, capping input at 11
                // characters, and the number input type brings up a digit keypad.
                filters += InputFilter.LengthFilter(11)
                inputType = InputType.TYPE_CLASS_NUMBER
                clearTextAdapter()
                addTextChangedListener(object : TextWatcher {
                    // Login is only possible once both phone and code are filled in
                    override fun afterTextChanged(s: Editable?) {
                        btnLogin.isEnabled = codeText.isNotEmpty() && phoneText.isNotEmpty()
                    }

                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }
            etCode.apply {
                // Caps the code at 6 characters, while otpRegex still decides on login whether the
                // content is accepted.
                filters += InputFilter.LengthFilter(6)
                inputType = InputType.TYPE_CLASS_NUMBER
                clearTextAdapter()
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        btnLogin.isEnabled = codeText.isNotEmpty() && phoneText.isNotEmpty()
                    }

                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }
            ivBack.setDelayClickListener {
                // Closes the whole host activity, not just this fragment.
                activity?.finish()
            }
            vPrivacy.setDelayClickListener {
                (!tvPrivacy.isSelected).let {
                    tvPrivacy.isSelected = it
                    ivPrivacy.isSelected = it
                }
            }

            tvGainCode.setDelayClickListener {
                // Only the phone is checked here, so sending a code does not require privacy
                // consent.
                requestVerificationCode()
            }
            btnLogin.setDelayClickListener {
                // Checks run in the order phone, code, consent, so at most one validation toast
                // appears per click and the consent dialog only opens for input that passed both
                // regexes.
                if (!isPhoneValid()) return@setDelayClickListener
                if (!isCodeValid()) return@setDelayClickListener
                if (!ensurePrivacyAgreed {
                        viewModel.verifySmsCode(phone = phoneText, code = codeText)
                    }) return@setDelayClickListener
                viewModel.verifySmsCode(phone = phoneText, code = codeText)
            }
        }
    }


    /**
     * Public entry point for sending a code, which returns silently after isPhoneValid has shown
     * its toast.
     */
    fun requestVerificationCode() {
        if (!isPhoneValid()) return
        viewModel.sendSmsCode(phoneText)
    }

    /**
     * Both getters return trimmed text, or an empty string when the binding or text is null, so
     * callers never handle null.
     */
    private val phoneText: String get() = viewBinding?.etPhone?.text?.toString()?.trim() ?: ""
    private val codeText: String get() = viewBinding?.etCode?.text?.toString()?.trim() ?: ""
    /**
     * Returns false with a toast for a missing binding, an empty phone, or a phone that phoneRegex
     * rejects. Because of the trim, a phone of only spaces counts as empty.
     */
    private fun isPhoneValid(): Boolean {
        if (viewBinding == null) {
            context?.showPlainToast(getString(R.string.phone_not_be_null))
            return false
        }
        if (phoneText.isEmpty()) {
            context?.showPlainToast(getString(R.string.phone_not_completed))
            return false
        }
        return phoneRegex.matches(phoneText).also {
            if (!it) context?.showPlainToast(getString(R.string.wrong_phone))
        }
    }

    /**
     * Follows the same pattern as isPhoneValid, but a missing binding and an empty code show the
     * same message.
     */
    private fun isCodeValid(): Boolean {

        if (viewBinding == null) {
            context?.showPlainToast(getString(R.string.code_can_not_null))
            return false
        }
        if (codeText.isEmpty()) {
            context?.showPlainToast(getString(R.string.code_can_not_null))
            return false
        }
        return otpRegex.matches(codeText).also {
            if (!it) context?.showPlainToast(getString(R.string.wrong_code))
        }
    }

    // Returns whether the privacy terms are accepted; if not, asks for consent and runs the action once agreed
    private fun ensurePrivacyAgreed(action: () -> Unit): Boolean {
        // A null binding counts as not agreed, so the dialog is shown and false is returned.
        val agreed = viewBinding?.tvPrivacy?.isSelected == true
        if (!agreed) {
            FragmentExt.showDialogFragment(
                DialogOneMessageOneBtnOneCloseFragment.newInstance(message = getString(R.string.please_read_and_agree_content),
                    btnString = getString(R.string.agree_and_register),
                    onClickListener = {
                        viewBinding?.tvPrivacy?.isSelected = true
                        viewBinding?.ivPrivacy?.isSelected = true
                        action()
                    }), childFragmentManager, "agree privacy"
            )
        }
        return agreed
    }
}
