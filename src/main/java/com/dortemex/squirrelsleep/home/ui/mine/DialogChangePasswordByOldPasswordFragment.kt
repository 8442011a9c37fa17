/*
 * Drives a dialog for changing a password by entering an old password, a new one and a
 * confirmation, then hands the old and new entries with the phone number to
 * ChangePasswordViewModel. The phone number and whether an old password exists come from the
 * fragment arguments set by newInstance. onViewCreated binds the layout once and passes that
 * binding to every helper instead of keeping it in a field. Text watchers keep the hint line and
 * the confirm button in step with the entries as the user types. The click handler checks the
 * entries again before calling the view model, and the observers show the result and close the
 * dialog on success.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.base.common.EditDrawableText
import com.dortemex.squirrelsleep.base.common.passwordTextBySelectedAdapter
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.ext.passwordRegex
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ext.showPlainToast
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentChangePasswordByOldPasswordBinding
import com.dortemex.squirrelsleep.home.viewmodel.ChangePasswordViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates the Hilt_ base class, which is what lets the view model below be supplied by
 * viewModels().
 */
@AndroidEntryPoint
class DialogChangePasswordByOldPasswordFragment : Hilt_DialogChangePasswordByOldPasswordFragment(R.layout.d0) {
    /**
     * The view model is scoped to this fragment, so a fresh instance is created for each dialog
     * instance.
     */
    private val viewModel: ChangePasswordViewModel by viewModels()

    companion object {
        const val ARG_PHONE = "PHONE"
        const val ARG_HAS_PASSWORD = "HAS_PASSWORD"

        // This is the way to build the dialog, because phone and hasPassword are read back only
        // from these arguments.
        fun newInstance(
            phone: String,
            hasPassword: Boolean
        ): DialogChangePasswordByOldPasswordFragment {
            val args = Bundle().apply {
                putString(ARG_PHONE, phone)
                putBoolean(ARG_HAS_PASSWORD, hasPassword)
            }
            return DialogChangePasswordByOldPasswordFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * This is null when the arguments are missing or carry no phone. Then the phone label keeps
     * its layout text, the forgot-password link does nothing, and the change request is sent with
     * an empty mobile.
     */
    private val phone: String?
        get() = arguments?.getString(ARG_PHONE)
    /**
     * This falls back to false when the fragment has no arguments, which hides the gHasPassword
     * group.
     */
    private val hasPassword: Boolean
        get() = arguments?.getBoolean(ARG_HAS_PASSWORD) ?: false

    /**
     * Left empty: all setup happens in onViewCreated, where the view and its binding exist.
     */
    override fun onDialogReady() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogFragmentChangePasswordByOldPasswordBinding.bind(view)
        // The label is set only when a phone was passed, so a null phone leaves the layout's own
        // text in place.
        phone?.let {
            binding.tvPhoneSuffix.text = it
        }

        // The observers are registered before the fields are wired, so results from the view model
        // are handled however the rest of setup goes.
        observeViewModel(binding)
        // Starts disabled. Only the text watchers on the password fields enable it again.
        binding.btnLogin.isEnabled = false
        // Whether etOldPassword counts as visible, as checked in updateConfirmButton and
        // validateOldPasswordFormat, follows from this visibility.
        binding.gHasPassword.isVisible = hasPassword
        setupEditTexts(binding)
        setupClickListeners(binding)
        addPasswordTextWatchers(binding)
    }

    /**
     * Each of the three fields gets the same treatment: an 18-character limit, the selection
     * adapter, and an icon click handler that also switches the other two fields.
     */
    private fun setupEditTexts(
        binding: DialogFragmentChangePasswordByOldPasswordBinding
    ) {
        val etOldPassword = binding.etOldPassword
        // The limit is appended to the field's existing filters, so any filters set in the layout
        // still apply.
        etOldPassword.filters = arrayOf(*etOldPassword.filters, InputFilter.LengthFilter(18))
        etOldPassword.passwordTextBySelectedAdapter()
        // 获取输入框原来的图标点击监听器
        val originalOldPasswordDrawableClickListener = etOldPassword.getOnDrawableClickListener()
        // 旧密码输入框
        etOldPassword.setOnDrawableClickListener { drawableIndex, editText ->
            toggleSecondAndNewPasswordVisibility(
                etOldPassword,
                originalOldPasswordDrawableClickListener,
                binding,
                drawableIndex,
                editText
            )
        }

        val etPassword = binding.etPassword
        etPassword.filters = arrayOf(*etPassword.filters, InputFilter.LengthFilter(18))
        etPassword.passwordTextBySelectedAdapter()

        // 获取输入框原来的图标点击监听器
        val originalPasswordDrawableClickListener = etPassword.getOnDrawableClickListener()
        // 密码输入框
        etPassword.setOnDrawableClickListener { drawableIndex, editText ->
            toggleOldAndSecondPasswordVisibility(
                etPassword,
                originalPasswordDrawableClickListener,
                binding,
                drawableIndex,
                editText
            )
        }

        val etSecondPassword = binding.etSecondPassword
        etSecondPassword.filters = arrayOf(*etSecondPassword.filters, InputFilter.LengthFilter(18))
        etSecondPassword.passwordTextBySelectedAdapter()

        // 获取输入框原来的图标点击监听器
        val originalSecondPasswordDrawableClickListener = etSecondPassword.getOnDrawableClickListener()
        // 确认密码输入框
        etSecondPassword.setOnDrawableClickListener { drawableIndex, editText ->
            toggleOldAndNewPasswordVisibility(
                etSecondPassword,
                originalSecondPasswordDrawableClickListener,
                binding,
                drawableIndex,
                editText
            )
        }
    }
    /**
     * Used by the confirm field. It sets the old and new fields to the visible state or back to
     * hidden, and leaves changing the clicked field to the original listener.
     */
    private fun toggleOldAndNewPasswordVisibility(
        editText: EditDrawableText,
        originalDrawableClickListener: EditDrawableText.OnDrawableClickListener?,
        binding: DialogFragmentChangePasswordByOldPasswordBinding,
        drawableIndex: Int,
        editText_1: EditDrawableText
    ) {
        // 切换密码可见性
        val isPasswordVisible = !editText.isSelected()
        // 调用原来的监听器
        originalDrawableClickListener?.onDrawableClick(drawableIndex, editText_1)
        for (item in arrayOf(
            binding.etOldPassword,
            binding.etPassword
        )) {
            item.isSelected = isPasswordVisible
            // Switching inputType between the visible and hidden password variations is what shows
            // or masks the text. isSelected records that state for the next click.
            item.inputType = if (isPasswordVisible) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }
    }
    /**
     * Used by the old-password field. It flips the new and confirm fields. Unlike the new-field
     * handler, it acts on any drawable index.
     */
    private fun toggleSecondAndNewPasswordVisibility(
        editText: EditDrawableText,
        originalDrawableClickListener: EditDrawableText.OnDrawableClickListener?,
        binding: DialogFragmentChangePasswordByOldPasswordBinding,
        drawableIndex: Int,
        editText_1: EditDrawableText
    ) {
        // 切换密码可见性
        val isPasswordVisible = !editText.isSelected()
        // 调用原来的监听器
        originalDrawableClickListener?.onDrawableClick(drawableIndex, editText_1)
        for (item in arrayOf(
            binding.etSecondPassword,
            binding.etPassword
        )) {
            item.isSelected = isPasswordVisible
            item.inputType = if (isPasswordVisible) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }
    }
    /**
     * Used by the new-password field. It flips the old and confirm fields.
     */
    private fun toggleOldAndSecondPasswordVisibility(
        editText: EditDrawableText,
        originalDrawableClickListener: EditDrawableText.OnDrawableClickListener?,
        binding: DialogFragmentChangePasswordByOldPasswordBinding,
        drawableIndex: Int,
        editText_1: EditDrawableText
    ) {
        // 切换密码可见性
        val isPasswordVisible = !editText.isSelected()
        // 调用原来的监听器
        originalDrawableClickListener?.onDrawableClick(drawableIndex, editText_1)

        // The original listener has already run for every index. Only a click on drawable index 1
        // also changes the other two fields.
        if (drawableIndex != 1) {
            return
        }
        for (item in arrayOf(
            binding.etOldPassword,
            binding.etSecondPassword
        )) {
            item.isSelected = isPasswordVisible
            item.inputType = if (isPasswordVisible) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }
    }

    private fun updateConfirmButton(
        binding: DialogFragmentChangePasswordByOldPasswordBinding
    ) {
        // While etOldPassword is hidden, its content is skipped. The new password must match
        // passwordRegex and equal the confirm entry, both compared after trimming.
        binding.btnLogin.isEnabled =
            (binding.etOldPassword.isVisible == false || passwordRegex.matches(getOldPasswordText(binding))) &&
                    passwordRegex.matches(getPasswordText(binding)) &&
                    getPasswordText(binding) == getSecondPasswordText(binding)
    }
    /**
     * This compares the trimmed new and confirm entries. It is the last of the three checks behind
     * the confirm button and shows the R.string.E3 toast when they differ.
     */
    private fun validatePasswordsMatch(
        binding: DialogFragmentChangePasswordByOldPasswordBinding
    ): Boolean {
        val isValid = getPasswordText(binding) == getSecondPasswordText(binding)
        if (!isValid) {
            context?.showPlainToast(getString(R.string.E3))
        }
        return isValid
    }

    /**
     * Each keystroke in any of the three fields ends in updateConfirmButton, so the button state
     * always follows the latest text.
     */
    private fun addPasswordTextWatchers(
        binding: DialogFragmentChangePasswordByOldPasswordBinding
    ) {
        // 添加文本变化监听器
        for (item in arrayOf(
            binding.etPassword,
            binding.etSecondPassword
        )) {
            // Only the new and confirm fields drive the hint; the old-password field only
            // re-runs updateConfirmButton (watcher below).
            item.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    binding.apply {
                        // Both values are trimmed, so entries that differ only by leading or
                        // trailing spaces count as equal here.
                        val firstPassword = getPasswordText(binding)
                        val secondPassword = getSecondPasswordText(binding)

                        // 检查两次密码是否一致
                        var isValid = (passwordRegex.matches(firstPassword) &&
                                secondPassword.isNotEmpty() &&
                                firstPassword != secondPassword)
                                        || (passwordRegex.matches(secondPassword) &&
                                firstPassword.isNotEmpty() &&
                                firstPassword != secondPassword)

                        if (isValid) {
                            tvPasswordError.text = getString(R.string.E3)
                            tvPasswordError.setTextColor(Color.parseColor("#D50C0D"))
                        } else {
                            // 检查密码强度
                            isValid = passwordRegex.matches(secondPassword) || passwordRegex.matches(firstPassword)
                            if (isValid) {
                                tvPasswordError.text = "密码应为8-16位英文字母、数字、字符组合（不能是纯数字）"
                                tvPasswordError.setTextColor(Color.parseColor("#898B98"))
                            } else {
                                tvPasswordError.text = getString(R.string.D3)
                                tvPasswordError.setTextColor(Color.parseColor("#D50C0D"))
                            }
                        }
                    }

                    // 更新确认按钮
                    updateConfirmButton(binding)
                }
                override fun afterTextChanged(p0: Editable?) {
                }
            })
        }
        // The old field only needs the button recomputed, since the hint line depends on the new
        // and confirm entries alone.
        binding.etOldPassword.doAfterTextChanged { updateConfirmButton(binding) }
    }

    /**
     * All three getters trim, so the button check, the click checks and the request sent to the
     * view model all see the same trimmed text.
     */
    private fun getOldPasswordText(
        binding: DialogFragmentChangePasswordByOldPasswordBinding
    ) = binding.etOldPassword.text.toString().trim()

    private fun getPasswordText(
        binding: DialogFragmentChangePasswordByOldPasswordBinding
    ) = binding.etPassword.text.toString().trim()

    private fun getSecondPasswordText(
        binding: DialogFragmentChangePasswordByOldPasswordBinding
    ) = binding.etSecondPassword.text.toString().trim()

    /**
     * This passes straight away while etOldPassword is not visible, so an account without a
     * password is never blocked on that field and sends its trimmed text, which may be empty.
     */
    private fun validateOldPasswordFormat(
        binding: DialogFragmentChangePasswordByOldPasswordBinding
    ): Boolean {
        val isValid = !binding.etOldPassword.isVisible || passwordRegex.matches(getOldPasswordText(binding))
        if (!isValid) {
            context?.showPlainToast("旧密码格式不对")
        }
        return isValid
    }

    /**
     * On failure this writes R.string.D3 into the hint line as well as the toast, replacing
     * whatever the watcher last put there.
     */
    private fun validateNewPasswordFormat(
        binding: DialogFragmentChangePasswordByOldPasswordBinding
    ): Boolean {
        val isValid = passwordRegex.matches(getPasswordText(binding))
        if (!isValid) {
            binding.tvPasswordError.setText(R.string.D3)
            context?.showPlainToast(getString(R.string.D3))
        }
        return isValid
    }

    /**
     * setDelayClickListener is used for all three clickable views, so each handler goes through
     * the same wrapper.
     */
    private fun setupClickListeners(
        binding: DialogFragmentChangePasswordByOldPasswordBinding
    ) {
        // 返回按钮点击事件
        binding.ivBack.setDelayClickListener {
            // 关闭对话框
            dismiss()
        }
        // 忘记密码点击事件
        binding.tvForgetPassword.setDelayClickListener {
            // 显示短信验证码修改密码对话框
            phone?.let {
                // The SMS dialog is shown on parentFragmentManager, the manager this dialog lives
                // in, and this dialog is then dismissed, so only one of the two stays open.
                FragmentExt.showDialogFragment(
                    DialogChangePasswordBySmsCodeFragment.newInstance(it),
                    parentFragmentManager,
                    "changePasswordBySmsCode"
                )
                dismiss() // 关闭当前对话框
            }
        }
        // 确认按钮点击事件
        binding.btnLogin.setDelayClickListener {
            // 验证旧密码格式
            if (!validateOldPasswordFormat(binding)) {
                return@setDelayClickListener
            }

            // 验证新密码格式
            if (!validateNewPasswordFormat(binding)) {
                return@setDelayClickListener
            }

            // 验证两次密码是否一致
            if (!validatePasswordsMatch(binding)) {
                return@setDelayClickListener
            }

            // 执行密码修改操作
            viewModel.changePasswordByOldPassword(
                mobile = phone.orEmpty(),
                oldPassword = getOldPasswordText(binding),
                newPassword = getPasswordText(binding)
            )
        }
    }

    /**
     * Both observers are bound to this fragment's lifecycle helpers, so results arriving after the
     * view is gone are left to those helpers.
     */
    private fun observeViewModel(
        binding: DialogFragmentChangePasswordByOldPasswordBinding
    ) {
        observeInFragment(viewModel.errorMessage) { errorMessage ->
            FragmentExt.showToast(this, errorMessage)
        }
        collectFlow(viewModel.successFlow) {
            // The toast uses the activity rather than the fragment's context, so it can still be
            // shown when the dismiss on the next line removes the fragment.
            activity?.showPlainToast("修改成功")
            dismiss()
        }
    }
}
