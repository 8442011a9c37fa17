/*
 * Runs the phone-and-password login screen: two input fields, an agreement checkbox, links to
 * agreement web pages, and buttons that switch login method or start third-party login. The
 * fragment shares an activity-scoped LoginViewModel and forwards every login and method-switch
 * request to it. The login button is enabled only while both fields have text after trimming. Each
 * login click validates the phone number, then the password, then the agreement state. If the
 * agreement is not ticked, a confirmation dialog is shown, and the deferred login runs only when
 * the user agrees there.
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
import com.dortemex.squirrelsleep.base.common.passwordTextAdapter
import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.TextViewEx
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.ext.phoneRegex
import com.dortemex.squirrelsleep.core.ext.passwordRegex
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ext.showPlainToast
import com.dortemex.squirrelsleep.login.R
import com.dortemex.squirrelsleep.login.databinding.FragmentLoginWithPasswordBinding
import com.dortemex.squirrelsleep.login.viewmodel.LoginMethod
import com.dortemex.squirrelsleep.login.viewmodel.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginInWithPasswordFragment : Hilt_LoginInWithPasswordFragment<FragmentLoginWithPasswordBinding>() {
    /**
     * Scoped to the hosting activity, so every fragment that requests LoginViewModel from that
     * activity gets the same instance; setLoginMethod changes made here are seen by the activity's
     * other screens.
     */
    private val viewModel by activityViewModels<LoginViewModel>()

    override fun getPageName(): String = "LoginInWithPasswordFragment"

    override fun initView() {
        binding?.apply {
            observeViewModel(this)
            setupLoginMethodListeners(this)
            // "我已阅读并同意《用户协议》和《隐私政策》"
            with(TextViewEx) {
                tvPrivacy.setClickTexts(
                    listOf(
                        "我已阅读并同意" to null,
                        "《用户协议》" to {
                            with(FragmentExt) {
                                // The page path is built from the channel id, so each channel
                                // loads its own user agreement; the privacy-policy link below uses
                                // the same pattern.
                                CommonWebViewDialogFragment.newInstance("api/agreement/user/" + ChannelIdExt.channelId + ".html", "用户协议").showDialogFragment(
                                    childFragmentManager, "privacy"
                                )
                            }
                        },
                        "和" to null,
                        "《隐私政策》" to {
                            with(FragmentExt) {
                                CommonWebViewDialogFragment.newInstance("api/agreement/private/" + ChannelIdExt.channelId + ".html", "隐私政策").showDialogFragment(
                                    childFragmentManager, "privacy"
                                )
                            }
                        }
                    ), Color.parseColor("#4A70F5"), false
                )
            }

            // Starts disabled because both fields are empty at first; the text watchers in
            // setupInputFilters re-enable it once both contain text.
            btnLogin.isEnabled = false

            setupInputFilters(this)
            setupClickListeners(this)

        }
    }

    /**
     * setup input filters
     */
    private fun setupInputFilters(binding: FragmentLoginWithPasswordBinding) {
        with(binding.etPhone) {
            // Appending with + keeps any filters already on the field rather than replacing them;
            // input is capped at 11 characters.
            filters = filters + InputFilter.LengthFilter(11)
            inputType = InputType.TYPE_CLASS_NUMBER

            clearTextAdapter()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Reads the trimmed getters, so a field holding only spaces counts as empty
                    // and keeps the button disabled.
                    binding.btnLogin.isEnabled = password.isNotEmpty() && phone.isNotEmpty()
                }
            })
        }

        with(binding.etPassword) {
            // The password is capped at 18 characters; its format is checked only on click,
            // against passwordRegex.
            filters = filters + InputFilter.LengthFilter(18)

            passwordTextAdapter()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    binding.btnLogin.isEnabled = password.isNotEmpty() && phone.isNotEmpty()
                }
            })
        }
    }

    /**
     * setup click listeners
     */
    private fun setupClickListeners(binding: FragmentLoginWithPasswordBinding) {
        binding.apply {
            // back button finishes the activity
            ivBack.setDelayClickListener {
                activity?.finish()
            }
            // agreement toggles
            vPrivacy.setDelayClickListener {
                // tvPrivacy's selected flag records whether the agreement is accepted
                // (checkPrivacyBeforeLogin reads it); ivPrivacy is kept in step so the icon
                // matches.
                val selected = tvPrivacy.isSelected.not()
                tvPrivacy.isSelected = selected
                ivPrivacy.isSelected = selected
            }

            // forget password
            tvForgetPassword.setDelayClickListener {
                with(FragmentExt) {
                    DialogForgetPasswordFragment.newInstance()
                        .showDialogFragment(childFragmentManager, "forgetPassword")
                }
            }
            // login button
            btnLogin.setDelayClickListener {
                // The checks run in order, and the first failure stops the click. An empty or
                // badly formed phone number shows its toast before the password is looked at.
                if (validatePhone().not()) return@setDelayClickListener
                if (validatePassword().not()) return@setDelayClickListener
                // If the agreement is not ticked, this returns false, and the login moves into the
                // dialog's agree callback. The direct call below then runs only when the box was
                // already ticked, so a single click never logs in twice.
                if (checkPrivacyBeforeLogin {
                        viewModel.loginWithPassword(phone, password)
                    }.not()) return@setDelayClickListener
                viewModel.loginWithPassword(phone, password)
            }
        }
    }

    /**
     * observe view model data changes
     */
    private fun observeViewModel(binding: FragmentLoginWithPasswordBinding) {
        // observe agreedToTerms state
        observeInFragment(viewModel.getAgreedToTerms()) {
            // The one-key login entry is shown only while the view model reports that the terms
            // are agreed.
            binding.tvChangeOneKey.isVisible = it
        }
    }

    private fun setupLoginMethodListeners(binding: FragmentLoginWithPasswordBinding) {
        binding.apply {
            tvChangeRegister.setDelayClickListener {
                viewModel.setLoginMethod(LoginMethod.REGISTER_AND_LOGIN)
            }

            tvChangeCode.setDelayClickListener {
                viewModel.setLoginMethod(LoginMethod.LOGIN_WITH_CODE)
            }

            // Unlike the QQ, WeChat and Alipay buttons, this starts one-key auth without going
            // through checkPrivacyBeforeLogin.
            tvChangeOneKey.setDelayClickListener {
                viewModel.loginWithOneKeyAuth(requireActivity())
            }

            ivQq.setDelayClickListener {
                // Same deferred pattern as the login button; QQ only leads to the view model's
                // not-supported path.
                if (checkPrivacyBeforeLogin {
                        viewModel.showLoginNotSupported(requireActivity())
                    }.not()) return@setDelayClickListener
                viewModel.showLoginNotSupported(requireActivity())
            }

            ivWechat.setDelayClickListener {
                if (checkPrivacyBeforeLogin {
                        viewModel.loginWithWeChat(requireActivity())
                    }.not()) return@setDelayClickListener
                viewModel.loginWithWeChat(requireActivity())
            }

            ivAliZhifubao.setDelayClickListener {
                if (checkPrivacyBeforeLogin {
                        viewModel.loginWithAliAuth(requireActivity())
                    }.not()) return@setDelayClickListener
                viewModel.loginWithAliAuth(requireActivity())
            }
        }
    }

    override fun onViewBindingReady() {
    }

    private fun validatePassword(): Boolean {
        // With no binding, the password getter would return "", so the check stops here and shows
        // the please-input message instead.
        if (binding == null) {
            context?.showPlainToast(getString(R.string.please_input_password))
            return false
        }
        // Tests the whole trimmed text against passwordRegex; a non-empty value that does not
        // match gets the wrong-password toast.
        val isValidPassword = password.matches(passwordRegex)

        // verify password
        if (!isValidPassword) {
            context?.showPlainToast(getString(R.string.wrong_password))
            return false
        }


        return true
    }

    private fun validatePhone(): Boolean {
        if (binding == null) {
            context?.showPlainToast(getString(R.string.phone_not_be_null))
            return false
        }
        // verify phone number
        if (phone.isEmpty()) {
            context?.showPlainToast(getString(R.string.phone_not_completed))
            return false
        }
        if (!phone.matches(phoneRegex)) {
            context?.showPlainToast(getString(R.string.wrong_phone))
            return false
        }

        return true
    }

    /**
     * Returns true only when the agreement is already ticked. Otherwise it returns false at once
     * and shows a dialog; agreeing there ticks both views and then runs action, so the caller must
     * not run it again itself.
     */
    private fun checkPrivacyBeforeLogin(action: () -> Unit): Boolean {
        if (binding?.tvPrivacy?.isSelected != true) {
            with(FragmentExt) {
                DialogOneMessageOneBtnOneCloseFragment.newInstance(
                    getString(R.string.please_read_and_agree_content),
                    getString(R.string.agree_and_register),
                ) {
                    // Safe calls are used because the view may be destroyed before the user
                    // answers the dialog; in that case the flags are skipped, but action still
                    // runs.
                    binding?.tvPrivacy?.isSelected = true
                    binding?.ivPrivacy?.isSelected = true
                    action()
                }.showDialogFragment(childFragmentManager, "agree privacy")
            }
            return false
        }
        return true
    }

    /**
     * Yields "" when the view binding is gone, so callers never see null; leading and trailing
     * whitespace is removed before any check or login.
     */
    private val password: String
        get() = binding?.etPassword?.text?.toString()?.trim() ?: ""

    /**
     * Same rules as password: "" without a binding, and trimmed, so " 138 " becomes "138" before
     * validation and login.
     */
    private val phone: String
        get() = binding?.etPhone?.text?.toString()?.trim() ?: ""

}
