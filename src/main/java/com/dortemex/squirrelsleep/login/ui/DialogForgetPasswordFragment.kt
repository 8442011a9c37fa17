/*
 * Runs a dialog for resetting a forgotten password from a phone number, an SMS code and a new
 * password typed twice. onViewCreated binds the layout and then wires observers, input limits,
 * text and focus watchers, and click handlers, in that order. Every check reads the fields through
 * trimmed getters. updateLoginButton enables submit only when every field passes. On submit, the
 * checks run again and then forgetChangePassword is called on the fragment-scoped view model. Code
 * requests go through the activity-scoped login view model, whose countdown flow drives the
 * get-code label.
 */
package com.dortemex.squirrelsleep.login.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.common.EditDrawableText
import com.dortemex.squirrelsleep.base.common.clearTextAdapter
import com.dortemex.squirrelsleep.base.common.passwordTextBySelectedAdapter
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ext.phoneRegex
import com.dortemex.squirrelsleep.core.ext.otpRegex
import com.dortemex.squirrelsleep.core.ext.passwordRegex
import com.dortemex.squirrelsleep.core.ext.showAltIconToast
import com.dortemex.squirrelsleep.core.ext.showIconToast
import com.dortemex.squirrelsleep.login.R
import com.dortemex.squirrelsleep.login.databinding.DialogFragmentForgotPasswordBinding
import com.dortemex.squirrelsleep.login.viewmodel.LoginRegisterAndForgetCheckPhoneViewModel
import com.dortemex.squirrelsleep.login.viewmodel.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DialogForgetPasswordFragment : Hilt_DialogForgetPasswordFragment(R.layout.Z) {
    /**
     * Set in onViewCreated; while it is null, the getters return empty strings and the check
     * methods fail early with a toast.
     */
    var binding: DialogFragmentForgotPasswordBinding? = null
    /**
     * Scoped to the host activity, so the SMS send and its countdown live longer than this dialog.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    /**
     * Scoped to this fragment; it handles the phone check and the password change, and holds their
     * result streams.
     */
    private val checkPhoneViewModel: LoginRegisterAndForgetCheckPhoneViewModel by viewModels()

    private fun initInputLimits(binding: DialogFragmentForgotPasswordBinding) {
        binding.etPhone.apply {
            // Limits phone input to 11 digits, and limits each password field to 18 characters.
            filters += InputFilter.LengthFilter(11)

            inputType = InputType.TYPE_CLASS_NUMBER
            clearTextAdapter()
        }
        binding.etPassword.apply {
            filters += InputFilter.LengthFilter(18)
            passwordTextBySelectedAdapter()
            // The listener set by passwordTextBySelectedAdapter is kept and still called, so that toggle
            // keeps working; passwordTextBySelectedAdapter must run before this capture.
            val oldListener = getOnDrawableClickListener()
            setOnDrawableClickListener(object : EditDrawableText.OnDrawableClickListener {
                override fun onDrawableClick(position: Int, v: EditDrawableText) {
                    // Read before the old listener toggles this field, so it holds the state the
                    // field is about to take. For example, if the field is unselected, the value
                    // is true, and the second field is also made visible-text.
                    val isSelected = !this@apply.isSelected
                    oldListener?.onDrawableClick(position, v)
                    // Only a click at position 1 mirrors the toggle onto the other password field,
                    // so both show or hide together.
                    if (position == 1) {
                        binding.etSecondPassword.isSelected = isSelected
                        val type = if (isSelected) InputType.TYPE_CLASS_TEXT or
                                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        else InputType.TYPE_CLASS_TEXT or
                                InputType.TYPE_TEXT_VARIATION_PASSWORD
                        binding.etSecondPassword.inputType = type
                    }
                }

            })
        }
        binding.etSecondPassword.apply {
            filters += InputFilter.LengthFilter(18)
            passwordTextBySelectedAdapter()
            val oldListener = getOnDrawableClickListener()
            setOnDrawableClickListener(object : EditDrawableText.OnDrawableClickListener {
                override fun onDrawableClick(position: Int, v: EditDrawableText) {
                    // Same mirroring in the other direction: toggling the second field's drawable
                    // updates the first field's selection and input type.
                    val isSelected = !this@apply.isSelected
                    oldListener?.onDrawableClick(position, v)
                    if (position == 1) {
                        binding.etPassword.isSelected = isSelected
                        val type = if (isSelected) InputType.TYPE_CLASS_TEXT or
                                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        else InputType.TYPE_CLASS_TEXT or
                                InputType.TYPE_TEXT_VARIATION_PASSWORD
                        binding.etPassword.inputType = type
                    }
                }
            })

        }
        binding.etCode.apply {
            filters += InputFilter.LengthFilter(6)
            inputType = InputType.TYPE_CLASS_NUMBER
            // The code field refreshes the submit button on every edit, so clearing the code
            // disables submit at once.
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    updateLoginButton(binding)
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

            })
        }
    }

    /**
     * Each getter trims whitespace and returns an empty string when the binding or its text is
     * null, so callers never handle null.
     */
    private fun getCode(): String {
        return binding?.etCode?.text?.toString()?.trim().orEmpty()
    }

    private fun getPassword(): String {
        return binding?.etPassword?.text?.toString()?.trim().orEmpty()
    }

    private fun getPhone(): String {
        return binding?.etPhone?.text?.toString()?.trim().orEmpty()
    }

    private fun getSecondPassword(): String {
        return binding?.etSecondPassword?.text?.toString()?.trim().orEmpty()
    }

    private fun updateLoginButton(binding: DialogFragmentForgotPasswordBinding) {
        // All conditions must hold. For example, a phone that phoneRegex accepts, a code of
        // "1234", and equal passwords that passwordRegex accepts enable the button. Changing one
        // character of the second password disables it. The phone is only rechecked on focus
        // change or on edits to the code or password fields.
        binding.btnLogin.isEnabled = getCode().isNotEmpty()
                && getPhone().isNotEmpty() && phoneRegex.matches(getPhone())
                && getPassword().isNotEmpty() && passwordRegex.matches(getPassword())
                && getSecondPassword().isNotEmpty() && getPassword() == getSecondPassword() &&  getCode().isNotEmpty()
    }

    private fun checkSamePassword(): Boolean {
        //密码输入不一致
        if (getPassword() != getSecondPassword()) {
            context?.let {
                it.showAltIconToast(getString(R.string.l2))
            }
            return false
        }
        return true
    }

    private fun requestCode() {
        // An invalid phone shows its toast here and no SMS request is sent.
        if (!checkPhoneValid()) {
            return
        }
        loginViewModel.sendSmsCode(getPhone())
    }

    private fun initPasswordWatchers(binding: DialogFragmentForgotPasswordBinding) {
        binding.etPhone.apply {
            filters += InputFilter.LengthFilter(11)

            inputType = InputType.TYPE_CLASS_NUMBER
            clearTextAdapter()
            // Captures any focus listener already installed on the field and calls it first, so
            // that behaviour is kept.
            val onFocusChangeListener = onFocusChangeListener
            setOnFocusChangeListener { v, hasFocus ->
                onFocusChangeListener?.onFocusChange(v, hasFocus)
                //失去焦点
                if (!hasFocus) {
                    checkPhoneViewModel.verifyAuthMobile(getPhone())
                    binding.tvPhoneError.visibility = if (phoneRegex.matches(getPhone()) || getPhone().isEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                updateLoginButton(binding)
            }

        }
        listOf(binding.etPassword, binding.etSecondPassword).forEach {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Branches are tried in order. A valid first password with a different,
                    // non-empty second one shows the mismatch text. A valid second password with a
                    // different, non-empty first one also shows it. If both fail passwordRegex,
                    // the format text is shown. Any other case shows the neutral hint.
                    if(passwordRegex.matches(getPassword()) && getSecondPassword().isNotEmpty() && getPassword() != getSecondPassword()){
                        listOf(binding.tvPasswordErrorAnchor, binding.tvPasswordError).forEach { tv ->
                            tv.text = getString(R.string.l2)
                        }
                    }
                    else if (passwordRegex.matches(getSecondPassword()) && getPassword().isNotEmpty() && getPassword() != getSecondPassword()){
                        listOf(binding.tvPasswordErrorAnchor, binding.tvPasswordError).forEach { tv ->
                            tv.text = getString(R.string.l2)
                        }
                    }
                    else if (!passwordRegex.matches(getSecondPassword()) && !passwordRegex.matches(getPassword())){
                        listOf(binding.tvPasswordErrorAnchor, binding.tvPasswordError).forEach { tv ->
                            tv.text = getString(R.string.k2)
                        }
                    }
                    else{
                        listOf(binding.tvPasswordErrorAnchor, binding.tvPasswordError).forEach { tv ->
                            tv.text = getString(R.string.T1)
                        }
                        binding.tvPasswordError.setTextColor(Color.parseColor("#898B98"))
                        updateLoginButton(binding)
                        return
                    }
                    // Every error branch comes here: the error color is set, the message is made
                    // visible, and submit is recalculated.
                    binding.tvPasswordError.setTextColor(Color.parseColor("#D50C0D"))
                    binding.tvPasswordError.visibility = View.VISIBLE
                    updateLoginButton(binding)

                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }
    }

    private fun checkPasswordValid(): Boolean {
        // Without a binding there is nothing to read, so the check fails with a toast instead of
        // running the regex on an empty string.
        if (binding == null) {
            context?.let {
                it.showAltIconToast(getString(R.string.j2))
            }
            return false
        }
        val validation = passwordRegex.matches(getPassword())
        if (!validation) {
            // Both error text views are set so they show the same message.
            binding?.tvPasswordError?.setText(R.string.k2)
            binding?.tvPasswordErrorAnchor?.setText(R.string.k2)
            binding?.tvPasswordError?.visibility = View.VISIBLE
            context?.let {
                it.showAltIconToast(getString(R.string.k2))
            }
        }
        return validation
    }

    private fun checkPhoneValid(): Boolean {
        if (binding == null) {
            context?.let {
                it.showAltIconToast(getString(R.string.i2))
            }
            return false
        }
        // An empty phone gets its own toast, separate from the wrong-format toast below.
        if (getPhone().isEmpty()) {
            context?.let {
                it.showAltIconToast(getString(R.string.b2))
            }
            return false
        }
        val validation = phoneRegex.matches(getPhone())
        if (!validation) {
            context?.let {
                it.showAltIconToast(getString(R.string.A2))
            }
        }
        return validation
    }

    private fun checkCodeValid(): Boolean {
        if (binding == null) {
            context?.let {
                it.showAltIconToast(getString(R.string.j2))
            }
            return false
        }
        // The code must match otpRegex; the six-digit input limit alone does not validate its
        // format.
        val validation = otpRegex.matches(getCode())
        if (!validation) {
            context?.let {
                it.showAltIconToast(getString(R.string.y2))
            }
        }
        return validation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogFragmentForgotPasswordBinding.bind(view)
        binding?.also {
            observeViewModels(it)
            // Starts disabled because every field is empty; the watchers enable it later.
            it.btnLogin.isEnabled = false
            initInputLimits(it)
            initPasswordWatchers(it)
            setupClickListeners(it)
        }
    }

    /**
     * The dialog can be closed by touching outside it or by pressing back, and it dims the screen
     * behind it.
     */
    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    override fun isDimBehind(): Boolean {
        return true
    }

    override fun onDialogReady() {

    }

    override fun isBackPressedCancel(): Boolean {
        return true
    }

    private fun setupClickListeners(binding: DialogFragmentForgotPasswordBinding) {
        binding.ivBack.setDelayClickListener {
            dismiss()
        }
        binding.tvGainCode.setDelayClickListener {
            requestCode()
        }
        // Checks run in a fixed order: phone, password format, password match, then code. The
        // first failure shows its own toast and stops, so the user sees one error at a time.
        binding.btnLogin.setDelayClickListener {
            if (!checkPhoneValid()) {
                return@setDelayClickListener
            }
            if (!checkPasswordValid()) {
                return@setDelayClickListener
            }
            if (!checkSamePassword()) {
                return@setDelayClickListener
            }
            if (!checkCodeValid()) {
                return@setDelayClickListener
            }
            checkPhoneViewModel.forgetChangePassword(getPhone(), getPassword(), getCode())
        }
    }

    private fun observeViewModels(binding: DialogFragmentForgotPasswordBinding) {
        // Only an explicit false raises a toast; true or null is ignored. This is fed by
        // verifyAuthMobile when the phone field loses focus.
        observeInFragment(checkPhoneViewModel.mobileVerified) { verified ->
            if (verified == false) {
                context?.let {
                    it.showAltIconToast(getString(R.string.e2))
                }
            }
        }
        observeInFragment(checkPhoneViewModel.result) { result ->
            when (result) {
                is BaseResponseResult.Success -> {
                    dismiss()
                }

                is BaseResponseResult.Loading -> {}

                is BaseResponseResult.Failure -> {
                    val e = result.value
                    context?.let {
                        // Uses the server's error message when there is one, otherwise a generic
                        // string.
                        it.showAltIconToast(e.message ?: StringUtils.getString(R.string.g2))
                    }
                }

                else -> {}
            }
        }
        collectFlow(loginViewModel.getSmsCountdownFlow()) {
            // The first tick equals the full countdown, which marks a fresh send and raises the
            // sent toast once. For example, with 60 seconds the flow emits 60, which toasts and
            // shows "60s".
            if (it == loginViewModel.getCountdownSeconds()) {
                context?.let {
                    it.showIconToast(getString(R.string.R))
                }
            }
            LogUtils.e(it)

            binding.tvGainCode.text =
                if (it > 0) "${it}s" else getString(R.string.f0)
            // The label can be clicked only once the count reaches zero or below, which stops
            // repeat requests during the countdown.
            binding.tvGainCode.isClickable = it <= 0

        }
    }



    companion object {
        fun newInstance(): DialogForgetPasswordFragment {
            // Passes an empty arguments bundle; the dialog needs no input to start.
            val args = Bundle()
            val fragment = DialogForgetPasswordFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
