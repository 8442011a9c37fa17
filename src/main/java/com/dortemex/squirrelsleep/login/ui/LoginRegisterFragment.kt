/*
 * Drives a phone-number registration screen. It limits and checks the phone, password,
 * confirm-password and SMS-code fields, and it enables the submit button only when all four hold
 * valid values. On submit it checks them again, then asks the activity-scoped LoginViewModel to
 * register and log in. A fragment-scoped phone-check ViewModel is queried when the phone field
 * loses focus, and its result only raises a warning toast. The SMS countdown flow sets the
 * get-code control's text and clickability, and checkPrivacyAgreed gates the third-party icons and
 * submit on the selected state of tvPrivacy.
 */
package com.dortemex.squirrelsleep.login.ui

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dortemex.squirrelsleep.base.common.CommonWebViewDialogFragment
import com.dortemex.squirrelsleep.base.common.DialogOneMessageOneBtnOneCloseFragment
import com.dortemex.squirrelsleep.base.common.EditDrawableText
import com.dortemex.squirrelsleep.base.common.clearTextAdapter
import com.dortemex.squirrelsleep.base.common.passwordTextBySelectedAdapter
import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.TextViewEx
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.ext.phoneRegex
import com.dortemex.squirrelsleep.core.ext.otpRegex
import com.dortemex.squirrelsleep.core.ext.passwordRegex
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ext.showAltIconToast
import com.dortemex.squirrelsleep.core.ext.showIconToast
import com.dortemex.squirrelsleep.login.R
import com.dortemex.squirrelsleep.login.databinding.FragmentLoginWithRegisterBinding
import com.dortemex.squirrelsleep.login.viewmodel.LoginMethod
import com.dortemex.squirrelsleep.login.viewmodel.LoginRegisterAndForgetCheckPhoneViewModel
import com.dortemex.squirrelsleep.login.viewmodel.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The layout is handled through the nullable viewBinding, so every helper below tolerates a
 * missing binding rather than assuming the view exists.
 */
@AndroidEntryPoint
class LoginRegisterFragment : Hilt_LoginRegisterFragment<FragmentLoginWithRegisterBinding>() {

    // Two ViewModels: activity-scoped login + fragment-scoped phone check
    private val loginViewModel by activityViewModels<LoginViewModel>()
    /**
     * Scoped to this fragment, so its mobileVerified state is separate from other screens, while
     * loginViewModel is shared with the hosting activity.
     */
    private val checkPhoneViewModel: LoginRegisterAndForgetCheckPhoneViewModel by viewModels()

    /**
     * Each of these four getters re-reads and trims the field on every access and yields an empty
     * string when the binding is gone, so validators always see current text.
     */
    private val codeText get() = viewBinding?.etCode?.text?.toString()?.trim().orEmpty()
    private val passwordText get() = viewBinding?.etPassword?.text?.toString()?.trim().orEmpty()
    private val secondPasswordText get() = viewBinding?.etSecondPassword?.text?.toString()?.trim().orEmpty()
    private val phoneText get() = viewBinding?.etPhone?.text?.toString()?.trim().orEmpty()

    /**
     * Identifier this screen reports as its page name.
     */
    override fun getPageName(): String = "LoginRegisterFragment"

    override fun onViewBindingReady() {
    }

    override fun initView() {
        // initView sets up the whole screen once. Observers come first, then the login-method
        // icons, the clickable privacy text, the input fields, password validation and finally the
        // click handlers.
        viewBinding?.run {
            observeViewModels(this)
            // lets set login method such as wechat, phone, qq,...
            setupLoginMethodButtons(binding = this)

            // Builds tvPrivacy from text segments. Segments paired with null are plain text, and
            // the two bracketed segments open the agreement pages for the current channel id in a
            // web-view dialog.
            with(TextViewEx) { tvPrivacy.setClickTexts(
                list = listOf(
                    "我已阅读并同意" to null,
                    "《用户协议》" to {
                        FragmentExt.showDialogFragment(
                            dialog = CommonWebViewDialogFragment.newInstance(
                                "api/agreement/user/${ChannelIdExt.channelId}.html", "用户协议"
                            ), fm = childFragmentManager, tag = "privacy"
                        )
                    },
                    "和" to null,
                    "《隐私政策》" to {
                        FragmentExt.showDialogFragment(
                            dialog = CommonWebViewDialogFragment.newInstance(
                                "api/agreement/private/${ChannelIdExt.channelId}.html", "隐私政策"
                            ), fm = childFragmentManager, tag = "privacy"
                        )
                    }
                ), color = Color.parseColor("#4A70F5"),
                bold = false
            ) }
            // Submit starts disabled and stays so until updateLoginButtonState finds every field
            // valid.
            btnLogin.isEnabled = false
            setupInputFields(binding = this)
            setupPasswordValidation(binding = this)
            setupClickListeners(binding = this)
        }
    }

    /**
     * Wires the two ViewModel streams into the UI and binds the countdown to the given binding.
     */
    private fun observeViewModels(binding: FragmentLoginWithRegisterBinding) {

        // When the phone check reports true, an already-registered warning toast is shown.
        // Registration can still go ahead.
        observeInFragment(checkPhoneViewModel.mobileVerified) { unused ->
            if (unused == true) {
                context?.showAltIconToast(getString(R.string.phone_num_register_already))
            }
        } // Show warning but don't block

        // Observe SMS countdown from LoginViewModel
        collectFlow(loginViewModel.getSmsCountdownFlow()) { countdown ->
            if (countdown == loginViewModel.getCountdownSeconds()) {
                context?.showIconToast(getString(R.string.code_sent))
            }
            // Positive values show as seconds left, and zero or below restores the get-code label.
            binding.tvGainCode.text = if (countdown > 0) {
                "${countdown}s"
            } else {
                getString(R.string.gain_code)
            }
            // While counting down, the control can't be clicked, so repeat requests are blocked
            // until the countdown reaches 0.
            binding.tvGainCode.isClickable = countdown <= 0
        }
    }

    /**
     * Each icon calls into the shared LoginViewModel. The phone icon only switches the login
     * method, while the other three first require privacy consent.
     */
    private fun setupLoginMethodButtons(binding: FragmentLoginWithRegisterBinding) {
        binding.apply {
            ivPhone.setDelayClickListener {
                loginViewModel.setLoginMethod(LoginMethod.LOGIN_WITH_CODE)
            }
            ivQq.setDelayClickListener {
                // If consent is missing, the dialog runs the lambda after the user agrees and this
                // handler stops. If consent already exists, the line below runs the same action,
                // so each path performs it once.
                if (!checkPrivacyAgreed {
                        loginViewModel.showLoginNotSupported(requireActivity())
                    }) return@setDelayClickListener
                loginViewModel.showLoginNotSupported(requireActivity())
            }
            ivWechat.setDelayClickListener {
                if (!checkPrivacyAgreed {
                        loginViewModel.loginWithWeChat(requireActivity())
                    }) return@setDelayClickListener
                loginViewModel.loginWithWeChat(requireActivity())
            }
            ivAliZhifubao.setDelayClickListener {
                if (!checkPrivacyAgreed {
                        loginViewModel.loginWithAliAuth(requireActivity())
                    }) return@setDelayClickListener
                loginViewModel.loginWithAliAuth(requireActivity())
            }
        }
    }

    /**
     * Every field gets the same treatment: its existing input filters are kept and one
     * LengthFilter is appended. With two existing filters, for example, the array has three
     * entries and index 2 holds the length limit.
     */
    private fun setupInputFields(binding: FragmentLoginWithRegisterBinding) {
        binding.apply {
            // Phone
            etPhone.apply {
                val originalFilters = filters
                // Caps the phone at 11 characters after whatever filters were already installed.
                val filterArray = Array(originalFilters.size + 1) { index ->
                    if (index < originalFilters.size) originalFilters[index] else InputFilter.LengthFilter(
                        11
                    )
                }
                filters = filterArray
                // Digits-only keyboard for the phone number.
                inputType = InputType.TYPE_CLASS_NUMBER
                clearTextAdapter()
                // The focus listener present at this point is captured so the new one can call it
                // first instead of replacing it.
                val oldOutSideListener = onFocusChangeListener
                setOnFocusChangeListener { view, hasFocus ->
                    oldOutSideListener?.onFocusChange(view, hasFocus)
                    // Only on focus loss is the number sent for the registered check and the
                    // format error updated. An empty field hides the error rather than flagging
                    // it.
                    if (!hasFocus) {
                        checkPhoneViewModel.verifyAuthMobile(phoneText)
                        tvPhoneError.isVisible =
                            !(phoneText.matches(phoneRegex) || phoneText.isEmpty())
                    }
                    // Runs on both focus gain and loss, because phone text changes have no watcher
                    // of their own to refresh the submit button.
                    updateLoginButtonState(binding)
                }
            }


            // Password with visibility toggle
            etPassword.apply {
                // Password and confirmation are each capped at 18 characters.
                val originalFilters = filters
                val filterArray = Array(originalFilters.size + 1) { index ->
                    if (index < originalFilters.size) originalFilters[index] else InputFilter.LengthFilter(
                        18
                    )
                }
                filters = filterArray
                passwordTextBySelectedAdapter()
            }.apply {
                // The drawable listener already installed is captured and called inside the new
                // one, so its behaviour is kept.
                val setOnDrawableClickListener = getOnDrawableClickListener()
                this.setOnDrawableClickListener(EditDrawableText.OnDrawableClickListener { target, bound ->
                    val isSelected = !isSelected
                    setOnDrawableClickListener?.onDrawableClick(target, bound)
                    when (target) {
                        1 -> {
                            binding.etSecondPassword.apply {
                                this.isSelected = isSelected
                                // The visible-password variation shows the text and the password
                                // variation masks it. Both are combined with the text class.
                                inputType = if (isSelected) {
                                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                                } else {
                                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                                }
                            }
                        }
                    }
                })
            }

            // Second Password with visibility toggle
            etSecondPassword.apply {
                val originalFilters = filters
                val filterArray = Array(originalFilters.size + 1) { index ->
                    if (index < originalFilters.size) originalFilters[index] else InputFilter.LengthFilter(
                        18
                    )
                }
                filters = filterArray
                passwordTextBySelectedAdapter()
            }.apply {
                // Mirror of the password field's handler, with the roles swapped: a target-1 click
                // here updates etPassword.
                val setOnDrawableClickListener = getOnDrawableClickListener()
                this.setOnDrawableClickListener(EditDrawableText.OnDrawableClickListener { target, bound ->
                    val isSelected = !isSelected
                    setOnDrawableClickListener?.onDrawableClick(target, bound)
                    when (target) {
                        1 -> {
                            binding.etPassword.apply {
                                this.isSelected = isSelected
                                inputType = if (isSelected) {
                                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                                } else {
                                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                                }
                            }
                        }
                    }
                })
            }

            // Verification code
            etCode.apply {
                // The SMS code is digits-only and limited to 6 characters.
                val originalFilters = filters
                val filterArray = Array(originalFilters.size + 1) { index ->
                    if (index < originalFilters.size) originalFilters[index] else InputFilter.LengthFilter(
                        6
                    )
                }
                filters = filterArray
                inputType = InputType.TYPE_CLASS_NUMBER
            }.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // No implementation needed
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // No implementation needed
                }

                // Every edit of the code re-evaluates whether submit can be enabled.
                override fun afterTextChanged(s: Editable?) {
                    updateLoginButtonState(binding)
                }
            })
        }
    }

    private fun setupPasswordValidation(binding: FragmentLoginWithRegisterBinding) {
        // The same watcher logic is attached to both password fields, so editing either one
        // re-checks the pair.
        val textErrorObserverInput = arrayOf<TextView>(
            binding.etPassword,
            binding.etSecondPassword
        )
        repeat(textErrorObserverInput.size) {
            textErrorObserverInput[it].addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}
                // Worked cases: a valid password with a different non-empty confirmation gives the
                // mismatch message. If both are empty, neither matches, so the format message
                // shows.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Branch order matters. The mismatch messages need one side to match
                    // passwordRegex and the other to be non-empty. The third branch hides the error
                    // when either side matches. Only when neither matches does the format message
                    // show.
                    when {
                        passwordText.matches(passwordRegex) && secondPasswordText.isNotEmpty() && passwordText != secondPasswordText -> {
                            // Both the anchor and the visible error view get the same text, while
                            // only tvPasswordError has its visibility changed.
                            val anchors = arrayOf<TextView>(
                                binding.tvPasswordErrorAnchor,
                                binding.tvPasswordError
                            )
                            repeat(anchors.size) {
                                anchors[it].text = getString(R.string.please_input_same_password)
                            }
                            binding.tvPasswordError.isVisible = true
                        }

                        secondPasswordText.matches(passwordRegex) && passwordText.isNotEmpty() && passwordText != secondPasswordText -> {
                            val anchors = arrayOf<TextView>(
                                binding.tvPasswordErrorAnchor,
                                binding.tvPasswordError
                            )
                            repeat(anchors.size) {
                                anchors[it].text = getString(R.string.please_input_same_password)
                            }
                            binding.tvPasswordError.isVisible = true
                        }

                        secondPasswordText.matches(passwordRegex) || passwordText.matches(passwordRegex) -> {
                            binding.tvPasswordError.isVisible = false
                        }

                        else -> {
                            val anchors = arrayOf<TextView>(
                                binding.tvPasswordErrorAnchor,
                                binding.tvPasswordError
                            )
                            repeat(anchors.size) {
                                anchors[it].text = getString(R.string.please_input_password_format)
                            }
                            binding.tvPasswordError.isVisible = true
                        }
                    }
                    // Refreshes the submit button after every password edit, whichever branch ran.
                    updateLoginButtonState(binding)
                }
            })
        }

    }

    /**
     * Wires back, privacy toggle, get-code and submit.
     */
    private fun setupClickListeners(binding: FragmentLoginWithRegisterBinding) {
        binding.apply {
            // Close button
            ivBack.setDelayClickListener {
                // Closing finishes the whole hosting activity, not just this fragment.
                activity?.finish()
            }

            vPrivacy.setDelayClickListener {
                // Flips tvPrivacy and ivPrivacy together. tvPrivacy's selected state is the one
                // that checkPrivacyAgreed reads.
                val isSelected = !tvPrivacy.isSelected
                tvPrivacy.isSelected = isSelected
                ivPrivacy.isSelected = isSelected
            }

            // Get verification code
            tvGainCode.setDelayClickListener {
                requestVerificationCode()
            }

            // Register button
            btnLogin.setDelayClickListener {
                if (!validatePhone()) return@setDelayClickListener
                if (!validatePassword()) return@setDelayClickListener
                if (!checkPasswordsMatch()) return@setDelayClickListener
                if (!validateCode()) return@setDelayClickListener
                if (!checkPrivacyAgreed {
                        // Perform registration using LoginViewModel
                        loginViewModel.registerAndLogin(phoneText, passwordText, codeText)
                    }) return@setDelayClickListener

                // Perform registration using LoginViewModel
                loginViewModel.registerAndLogin(phoneText, passwordText, codeText)
            }
        }
    }

    /**
     * Returns true when consent is already given, leaving the caller to act. Otherwise it shows a
     * dialog and returns false, and the dialog's agree button marks both privacy views selected
     * and then runs action itself.
     */
    private fun checkPrivacyAgreed(action: () -> Unit): Boolean {
        if (viewBinding?.tvPrivacy?.isSelected != true) {
            FragmentExt.showDialogFragment(
                DialogOneMessageOneBtnOneCloseFragment.newInstance(
                    getString(R.string.please_read_and_agree_content),
                    getString(R.string.agree_and_register)
                ) {
                    viewBinding?.tvPrivacy?.isSelected = true
                    viewBinding?.ivPrivacy?.isSelected = true
                    action()
                }, childFragmentManager, "agree privacy"
            )
            return false
        }
        return true
    }

    /**
     * Compares the trimmed texts exactly. Two empty strings would pass, but validatePassword runs
     * before this on submit.
     */
    private fun checkPasswordsMatch(): Boolean {
        if (passwordText != secondPasswordText) {
            context?.showAltIconToast(getString(R.string.please_input_same_password))
            return false
        }
        return true
    }

    /**
     * The phone is validated with the same toasts as on submit before the code request goes to
     * LoginViewModel, which also owns the countdown.
     */
    private fun requestVerificationCode() {
        // Validate phone
        if (!validatePhone()) return
        // Request SMS code
        loginViewModel.sendSmsCode(phoneText)
    }

    /**
     * 更新登录按钮状态
     */
    private fun updateLoginButtonState(binding: FragmentLoginWithRegisterBinding) {
        // The four fields are read once into locals so the expression below works from one
        // consistent snapshot.
        val phone = phoneText
        val code = codeText
        val password = passwordText
        val secondPassword = secondPasswordText
        // Enabled only when all four fields are non-empty, the phone matches phoneRegex, the
        // password matches passwordRegex and both passwords are equal. The submit handler checks
        // these again, because this state only updates on the listed events.
        binding.btnLogin.isEnabled = code.isNotEmpty()
                && phone.isNotEmpty() && phone.matches(phoneRegex)
                && password.isNotEmpty() && password.matches(passwordRegex)
                && secondPassword.isNotEmpty()
                && password == secondPassword
    }

    /**
     * Returns whether the code matches otpRegex, showing a wrong-code toast on failure. With no
     * binding it shows a toast and returns false.
     */
    private fun validateCode(): Boolean {
        return viewBinding?.let {
            // The code text is checked against otpRegex.
            val isValid = codeText.matches(otpRegex)
            if (!isValid) {
                context?.showAltIconToast(getString(R.string.wrong_code))
            }
            isValid
        } ?: run {
            context?.showAltIconToast(getString(R.string.please_input_password))
            false
        }
    }

    /**
     * Empty input gets its own toast and exits through a return from the whole function inside
     * let. A non-empty value that fails phoneRegex gets a different toast.
     */
    private fun validatePhone(): Boolean {
        return viewBinding?.let {
            if (phoneText.isEmpty()) {
                context?.showAltIconToast(getString(R.string.phone_not_completed))
                return false
            }
            // The phone text is checked against phoneRegex.
            val isValid = phoneText.matches(phoneRegex)
            if (!isValid) {
                context?.showAltIconToast(getString(R.string.wrong_phone))
            }
            isValid
        } ?: run {
            // Reached only when the binding is null.
            context?.showAltIconToast(getString(R.string.please_in_your_phone))
            false
        }
    }

    /**
     * Returns false without a binding. On a format failure it also sets the inline error text and
     * makes it visible before the toast.
     */
    private fun validatePassword(): Boolean {
        return viewBinding?.let {
            // The password is checked against passwordRegex. On failure the inline error is also
            // shown, matching the watcher's format message.
            val isValid = passwordText.run {
                matches(passwordRegex)
            }
            if (!isValid) {
                viewBinding?.tvPasswordError?.text = getString(R.string.please_input_password_format)
                viewBinding?.tvPasswordErrorAnchor?.text = getString(R.string.please_input_password_format)
                viewBinding?.tvPasswordError?.isVisible = true
                context?.showAltIconToast(getString(R.string.please_input_password_format))
            }
            isValid
        } ?: run {
            context?.showAltIconToast(getString(R.string.please_input_password))
            false
        }
    }

}
