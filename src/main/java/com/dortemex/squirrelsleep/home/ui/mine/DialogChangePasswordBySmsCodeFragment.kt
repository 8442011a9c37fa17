/*
 * Shows a dialog where the user sets a new password, confirmed by an SMS code sent to the phone
 * number passed in its arguments. newInstance stores the phone, and onViewCreated reads it, wires
 * the view models, keeps the submit button disabled, and then adds the input filters, click
 * listeners and text watchers. Tapping the code button asks MineAccountViewModel to send an SMS,
 * and that model's countdown flow drives the code button's label and clickability. Text watchers
 * recompute the inline password message and the submit state after every edit. Submit runs its
 * checks and calls changePasswordByCode, and successFlow then closes the dialog.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.base.common.EditDrawableText
import com.dortemex.squirrelsleep.base.common.passwordTextBySelectedAdapter
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ext.passwordRegex
import com.dortemex.squirrelsleep.core.ext.otpRegex
import com.dortemex.squirrelsleep.core.ext.showAltIconToast
import com.dortemex.squirrelsleep.core.ext.showPlainToast
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentChangePasswordByCodeBinding
import com.dortemex.squirrelsleep.home.viewmodel.ChangePasswordViewModel
import com.dortemex.squirrelsleep.home.viewmodel.MineAccountViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DialogChangePasswordBySmsCodeFragment : Hilt_DialogChangePasswordBySmsCodeFragment(R.layout.c0) {
    /**
     * Scoped to this fragment, so errorMessage and successFlow belong to one dialog instance.
     */
    private val mChangePasswordViewModel : ChangePasswordViewModel by viewModels()
    /**
     * Outside DialogMineAccountFragment, the owner is this dialog, so the countdown state lasts
     * only as long as the dialog does.
     */
    val mMineAccountViewModel: MineAccountViewModel by viewModels(ownerProducer={
        // 嵌在账户弹窗内时共用父级的 MineAccountViewModel
        if (parentFragment is DialogMineAccountFragment) {
            parentFragment as DialogMineAccountFragment
        } else {
            this
        }
    })

    override fun onDialogReady() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogFragmentChangePasswordByCodeBinding.bind(view)
        // With no phone argument, dismiss() is requested but setup goes on, and the let below just
        // leaves the phone label unset.
        if (getPhone() == null) {
            dismiss()
        }
        getPhone()?.let { phone ->
            binding.tvPhoneSuffix.text = phone
        }
        observeViewModels(binding)
        // Only updateSubmitButton, run from the text watchers, can turn the button back on.
        binding.btnLogin.isEnabled = false
        setupPasswordInputs(binding)
        setupClickListeners(binding)
        addPasswordWatchers(binding)
    }

    private fun observeViewModels(binding:DialogFragmentChangePasswordByCodeBinding) {
        observeInFragment(mChangePasswordViewModel.errorMessage) {
            FragmentExt.showToast(this,it)
        }
        // For example, with countdownSeconds at 60, an emitted 60 shows the toast and the label
        // "60s" and makes the button unclickable. At 0 the label becomes R.string.S0 and tapping
        // works again.
        collectFlow(mMineAccountViewModel.countdownFlow) {
            if(it == mMineAccountViewModel.countdownSeconds)
            {
                context?.showPlainToast(getString(R.string.s0))
            }
            LogUtils.e(it)
            binding.tvGainCode.text = if (it > 0) "${it}s" else  getString(R.string.S0)
            binding.tvGainCode.isClickable = !(it>0)
        }
        // A success toast, then the dialog closes.
        collectFlow(mChangePasswordViewModel.successFlow) {
            activity?.showPlainToast("修改成功")
            dismiss()
        }
    }
    /**
     * 设置密码输入框相关的功能，包括长度限制、可见性切换和文本监听
     */
    private fun setupPasswordInputs(binding:DialogFragmentChangePasswordByCodeBinding) {
        // 第一个密码输入框设置
        binding.etPassword.apply {
            // plus appends to the filters already on the field, so any existing filters still
            // apply and the length is capped at 18.
            filters = filters.plus(InputFilter.LengthFilter(18))
            (this).passwordTextBySelectedAdapter()
            // Read after passwordTextBySelectedAdapter, so the wrapper below can still run
            // whatever listener was installed before it and then mirror the state.
            val originalListener = getOnDrawableClickListener()
            setOnDrawableClickListener(EditDrawableText.OnDrawableClickListener { drawPosition, target ->
                togglePasswordVisibility(this, originalListener, binding, drawPosition, target)
            })
        }

        // 第二个密码输入框设置
        binding.etSecondPassword.apply {
            filters = filters.plus(InputFilter.LengthFilter(18))
            (this).passwordTextBySelectedAdapter()
            val originalListener = getOnDrawableClickListener()
            setOnDrawableClickListener(EditDrawableText.OnDrawableClickListener { drawPosition, target ->
                toggleSecondPasswordVisibility(
                    this,
                    originalListener,
                    binding,
                    drawPosition,
                    target
                )
            })
        }

        // 验证码输入框设置
        binding.etCode.apply {
            // The code is capped at 6 characters and uses a numeric keyboard. otpRegex
            // still decides validity.
            filters = filters.plus(InputFilter.LengthFilter(6))
            inputType = InputType.TYPE_CLASS_NUMBER
            // Only the submit state is refreshed here, because the password message is handled by
            // addPasswordWatchers.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitButton(binding)
                }
            })
        }
    }
    /**
     * 第二个密码输入框图标点击时，同步第一个密码输入框的可见性
     */
    private fun toggleSecondPasswordVisibility(
        editText: EditDrawableText,
        originalListener: EditDrawableText.OnDrawableClickListener?,
        binding:DialogFragmentChangePasswordByCodeBinding,
        drawPosition: Int,
        target: EditDrawableText
    ) {
        // Read before the original listener runs, so this is the new selected state of this field,
        // which is copied onto the first field. Unlike togglePasswordVisibility, no drawPosition
        // check is made.
        val changeSelected = !editText.isSelected
        originalListener?.onDrawableClick(drawPosition, target)
        listOf(binding.etPassword).forEach { editDrawableText ->
            editDrawableText.isSelected = changeSelected
            // The mirrored field gets inputType 145 when selected and 129 when not.
            editDrawableText.inputType = if (changeSelected) 145 else 129
        }
    }

    /**
     * 更新提交按钮状态
     */
    private fun updateSubmitButton(binding:DialogFragmentChangePasswordByCodeBinding) {
        // The button is enabled only when the code matches otpRegex, the first password matches
        // passwordRegex, and both trimmed passwords are equal. Equality means the second password
        // also passes the regex.
        binding.btnLogin.isEnabled = isCodeFormatValid(binding) && isPasswordFormatValid(binding) && getPasswordText(binding) == getSecondPasswordText(binding)
    }

    /**
     * 验证两次密码是否一致
     */
    private fun validateSamePassword(binding:DialogFragmentChangePasswordByCodeBinding): Boolean {
        // Both values are trimmed, so "abc12345 " and "abc12345" count as the same.
        if (binding.etPassword.text.toString().trim() != binding.etSecondPassword.text.toString().trim()) {
            context?.showPlainToast(getString(R.string.E3))
            return false
        }
        return true
    }

    /**
     * 请求发送短信验证码
     */
    private fun submitChange() {
        // Requires the phone argument, because !! throws when getPhone() returns null.
        mMineAccountViewModel.sendSmsCode(getPhone()!!)
    }

    /**
     * 设置点击事件监听
     */
    private fun setupClickListeners(binding:DialogFragmentChangePasswordByCodeBinding) {
        // 返回按钮
        binding.ivBack.setDelayClickListener {
            dismiss()
        }

        // 获取验证码按钮
        binding.tvGainCode.setDelayClickListener {
            // Taps only take effect while the countdown collector leaves the view clickable.
            submitChange()
        }

        // 登录按钮
        binding.btnLogin.setDelayClickListener {
            // The checks run in order (format, then match, then code), and the first failure shows
            // its message and stops, so one tap gives at most one message.
            if (!checkPasswordFormat(binding)) return@setDelayClickListener
            if (!validateSamePassword(binding)) return@setDelayClickListener
            if (!checkCodeFormat(binding)) return@setDelayClickListener

            // 修改密码请求
            mChangePasswordViewModel.changePasswordByCode(
                getPhone()?:"",
                getPasswordText(binding),
                getCodeText(binding)
            )
        }
    }

    /**
     * On failure it writes R.string.D3 inline and also toasts it. The inline color is left as the
     * watcher last set it.
     */
    private fun checkPasswordFormat(binding:DialogFragmentChangePasswordByCodeBinding): Boolean {
        val result = isPasswordFormatValid(binding)
        if (!result) {
            binding.tvPasswordError.setText(R.string.D3)
            context?.showPlainToast(getString(R.string.D3))
        }
        return result
    }

    /**
     * Failure shows only the alternate-icon toast, with no inline text.
     */
    private fun checkCodeFormat(binding:DialogFragmentChangePasswordByCodeBinding): Boolean {
        val result = isCodeFormatValid(binding)
        if (!result) {
            context?.showAltIconToast(getString(R.string.O4))
        }
        return result
    }

    /**
     * 第一个密码输入框图标点击时，同步第二个密码输入框的可见性
     */
    private fun togglePasswordVisibility(
        editText: EditDrawableText,
        originalListener: EditDrawableText.OnDrawableClickListener?,
        binding:DialogFragmentChangePasswordByCodeBinding,
        drawPosition: Int,
        target: EditDrawableText
    ) {
        // Only drawPosition 1 copies the toggled state to the second field. Other positions run
        // just the original listener.
        val changeSelected = !editText.isSelected
        originalListener?.onDrawableClick(drawPosition, target)
        if (drawPosition == 1) {
            listOf(binding.etSecondPassword).forEach { editDrawableText ->
                editDrawableText.isSelected = changeSelected
                editDrawableText.inputType = if (changeSelected) 145 else 129
            }
        }
    }

    /**
     * 获取手机号（从Bundle中）
     */
    private fun getPhone(): String? = arguments?.getString(PHONE_KEY)

    /**
     * 检查密码格式是否有效
     */
    private fun isPasswordFormatValid(binding:DialogFragmentChangePasswordByCodeBinding): Boolean {
        // Regex.matches needs the whole trimmed text to match, not just a part of it.
        return passwordRegex.matches(getPasswordText(binding))
    }

    /**
     * 获取第二个密码文本
     */
    private fun getSecondPasswordText(binding:DialogFragmentChangePasswordByCodeBinding): String {
        return binding.etSecondPassword.text.toString().trim()
    }

    /**
     * One shared watcher body on both fields, so an edit to either one re-evaluates the message
     * for the pair.
     */
    private fun addPasswordWatchers(binding:DialogFragmentChangePasswordByCodeBinding) {
        listOf(binding.etPassword, binding.etSecondPassword).forEach { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Mismatch case: one field passes passwordRegex, the other is non-empty, and
                    // they differ. For example, if the first is "abc12345" and the second is
                    // "abc", R.string.E3 appears in the first color. If neither case holds but
                    // either field passes, the grey hint shows. Otherwise, for instance with both
                    // fields empty, R.string.D3 shows.
                    if ((passwordRegex.matches(getPasswordText(binding)) &&
                            getSecondPasswordText(binding).isNotEmpty() &&
                            getPasswordText(binding) != getSecondPasswordText(binding)) ||
                        (passwordRegex.matches(getSecondPasswordText(binding)) &&
                            getPasswordText(binding).isNotEmpty() &&
                            getPasswordText(binding) != getSecondPasswordText(binding))) {
                        binding.tvPasswordError.text = getString(R.string.E3)
                        binding.tvPasswordError.setTextColor(Color.parseColor("#D50C0D"))
                    } else if (passwordRegex.matches(getSecondPasswordText(binding)) || passwordRegex.matches(getPasswordText(binding))) {
                        // Shown when no mismatch is detected and at least one field passes
                        // passwordRegex.
                        binding.tvPasswordError.text = "密码应为8-16位英文字母、数字、字符组合（不能是纯数字）"
                        binding.tvPasswordError.setTextColor(Color.parseColor("#898B98"))
                    } else {
                        binding.tvPasswordError.text = getString(R.string.D3)
                        binding.tvPasswordError.setTextColor(Color.parseColor("#D50C0D"))
                    }
                    // Runs after the message is chosen, so the button always reflects the current
                    // text.
                    updateSubmitButton(binding)
                }
            })
        }
    }

    /**
     * 获取验证码文本
     */
    private fun getCodeText(binding:DialogFragmentChangePasswordByCodeBinding): String {
        // Trimmed, so spaces around the code do not affect otpRegex.
        return binding.etCode.text.toString().trim()
    }

    /**
     * 检查验证码格式是否有效
     */
    private fun isCodeFormatValid(binding:DialogFragmentChangePasswordByCodeBinding): Boolean {
        // The length filter only caps input at 6, and this match alone decides whether the code is
        // accepted.
        return otpRegex.matches(getCodeText(binding))
    }

    /**
     * 获取密码文本
     */
    private fun getPasswordText(binding:DialogFragmentChangePasswordByCodeBinding): String {
        return binding.etPassword.text.toString().trim()
    }
    companion object {
        /**
         * The key that newInstance writes and getPhone reads.
         */
        const val PHONE_KEY = "PHONE"
        /**
         * Build the dialog here so the phone argument is set, which getPhone, the label and
         * sendSmsCode all depend on.
         */
        fun newInstance(phone: String): DialogChangePasswordBySmsCodeFragment {
            return DialogChangePasswordBySmsCodeFragment().apply {
                arguments = Bundle().apply {
                    putString(PHONE_KEY, phone)
                }
            }
        }
    }
}
