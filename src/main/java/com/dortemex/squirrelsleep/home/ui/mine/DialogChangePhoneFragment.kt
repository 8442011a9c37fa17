/*
 * Lets the user replace their bound phone number in two stages. First they retype the current
 * number, which arrives as a fragment argument, to reveal the new-phone group. Then they request
 * an SMS code for a new number through MineAccountViewModel and submit the number and code through
 * ChangePhoneViewModel. The account view model's countdown drives the code label, its clickability
 * and how the back button behaves. A success emission shows a toast and dismisses the dialog.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.dortemex.squirrelsleep.base.common.DialogOneMessageTwoButtonFragment
import com.dortemex.squirrelsleep.base.common.clearTextAdapter
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.StringExt
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.ext.otpRegex
import com.dortemex.squirrelsleep.core.ext.phoneRegex
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.core.ext.showAltIconToast
import com.dortemex.squirrelsleep.core.ext.showIconToast
import com.dortemex.squirrelsleep.core.ext.showPlainToast
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentChangePhoneBinding
import com.dortemex.squirrelsleep.home.viewmodel.ChangePhoneViewModel
import com.dortemex.squirrelsleep.home.viewmodel.MineAccountViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DialogChangePhoneFragment: Hilt_DialogChangePhoneFragment(R.layout.dialog_fragment_change_phone) {

    companion object{
        const val PHONE_ARG = "PHONE"
        /**
         * Stores the current phone in the arguments, and onViewCreated dismisses the dialog when
         * that argument is absent.
         */
        fun newInstance(phone: String): DialogChangePhoneFragment {

            val arguments: Bundle = Bundle()
            arguments.putString(PHONE_ARG, phone)
            val dialogFragment = DialogChangePhoneFragment().apply {
                this.arguments = arguments
            }
            return dialogFragment
        }
    }

    private val changePhoneViewModel: ChangePhoneViewModel by viewModels()
    /**
     * The owner is the parent DialogMineAccountFragment when nested in one, so both share its SMS
     * countdown state. Otherwise the owner is this fragment.
     */
    val mineAccountViewModel: MineAccountViewModel by viewModels(ownerProducer = {
        parentFragment as? DialogMineAccountFragment ?: this
    })

    override fun onDialogReady() {

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogFragmentChangePhoneBinding.bind(view)

        // The prompt and the check step both need the current phone, so without it the dialog
        // closes before any observer or listener is registered.
        if(getArgPhone()==null){
            this@DialogChangePhoneFragment.dismiss()
        }else{
            // The current phone goes through maskRange(3,8) before being formatted into the prompt
            // string.
            binding.tvPrompt.text = String.format(
                getString(R.string.please_input_bind_phone),
                with(StringExt) { getArgPhone()!!.maskRange(3,8) }
            )

            observeState(binding)

            //初始化确定按钮 禁用
            binding.btnConfirm.isEnabled = false
            //初始化校验手机号按钮 禁用
            binding.btnCheckPhone.isEnabled = false

            limitEditText(binding)
            setClickListeners(binding)
        }

    }

    private fun setClickListeners(binding: DialogFragmentChangePhoneBinding) = with(binding) {
        // Checks the format first, then that the new number differs from the current one.
        // Re-entering the current number passes the regex but still stops here with a toast.
        binding.tvGainCode.setDelayClickListener {
            if(!phoneRegex.matches(getNewPhoneInput(binding))) {
                FragmentExt.showToast(this@DialogChangePhoneFragment, "手机号格式错误")
                return@setDelayClickListener
            }

            if(getArgPhone()==getNewPhoneInput(binding)){
                FragmentExt.showToast(this@DialogChangePhoneFragment, "新手机号不能为当前手机号")
                return@setDelayClickListener
            }
            sendNewPhoneCode(binding)
        }

        // Compares the trimmed input with the argument by exact string equality. A match hides the
        // check group and shows the new-phone group.
        binding.btnCheckPhone.setDelayClickListener {
            if(getArgPhone() == getCheckPhoneInput(binding)){
                binding.gCheckPhone.visibility = View.GONE
                binding.gNewPhone.visibility = View.VISIBLE
                binding.tvPrompt.text = "请输入新的手机号码"
            }else{
                FragmentExt.showToast(this@DialogChangePhoneFragment, "手机号码不正确")
            }
        }

        // Checks run in order: empty phone, phone format, then code format. The first failure
        // shows a toast and no request is sent.
        binding.btnConfirm.setDelayClickListener {
            if(!validateNewPhone(binding)) return@setDelayClickListener
            if(!validateCode(binding)) return@setDelayClickListener
            changePhoneViewModel.changePhoneByCode(getNewPhoneInput(binding),getCodeInput(binding))
        }
    }

    private fun sendNewPhoneCode(binding: DialogFragmentChangePhoneBinding){
        mineAccountViewModel.sendSmsCode(getNewPhoneInput(binding))
    }

    /**
     * Empty input gets its own message, so an empty field never falls through to the wrong-phone
     * message.
     */
    private fun validateNewPhone(binding: DialogFragmentChangePhoneBinding): Boolean {
        if(getNewPhoneInput(binding).isEmpty()){
            context?.showAltIconToast(getString(R.string.phone_not_completed))
            return false
        }

        if (!phoneRegex.matches(getNewPhoneInput(binding))) {
            context?.showAltIconToast(getString(R.string.wrong_phone))
            return false
        }
        return true
    }

    private fun validateCode(binding: DialogFragmentChangePhoneBinding): Boolean {
        if (!otpRegex.matches(getCodeInput(binding))) {
            context?.showAltIconToast(getString(R.string.wrong_code))
            return false
        }
        return true
    }



    private fun observeState(binding: DialogFragmentChangePhoneBinding) {
        observeInFragment(changePhoneViewModel.errorMessage) {
            FragmentExt.showToast(this@DialogChangePhoneFragment, it)
        }

        // The toast fires only when the emitted value equals countdownSeconds, i.e. the first
        // value after a send. The back listener is reassigned on every emission, so its click
        // handler sees the latest remaining seconds.
        collectFlow(mineAccountViewModel.countdownFlow) {
            //当剩余时间等于初始时间时
            if(it == mineAccountViewModel.countdownSeconds){
                context?.showIconToast(getString(R.string.code_sent))
            }
            //阻止手动返回 dialog取消， 如果正在倒计时中
            binding.ivBack.setDelayClickListener {
                // While seconds remain, back opens a confirmation child dialog whose callback
                // dismisses this dialog. At zero or below it dismisses immediately.
                if(it>0){
                    val dialog = DialogOneMessageTwoButtonFragment.newInstance(
                        "验证码短信可能有延迟，确定返回吗？",
                        "等待",
                        "返回",
                        null,
                        {
                            dismiss()
                        }
                    )
                    FragmentExt.showDialogFragment(dialog,childFragmentManager,"liveChangePhone")
                }else{
                    dismiss()
                }
            }

            // For example, a value of 42 shows "42s" and makes the label unclickable. Zero
            // restores the gain_code text and clickability, which allows a new request.
            binding.tvGainCode.text = when {
                it > 0 -> "${it}s"
                else -> getString(R.string.gain_code)
            }

            binding.tvGainCode.isClickable = when {
                it > 0 -> false
                else -> true
            }
        }

        collectFlow(changePhoneViewModel.successFlow) {
            activity?.showPlainToast("更换成功")
            this@DialogChangePhoneFragment.dismiss()
        }

    }

    private fun getCheckPhoneInput(binding: DialogFragmentChangePhoneBinding): String = binding.etCheckPhone.text.toString().trim()

    private fun getCodeInput(binding: DialogFragmentChangePhoneBinding): String = binding.etCode.text.toString().trim()
    private fun getArgPhone(): String? = arguments?.getString(PHONE_ARG)

    private fun getNewPhoneInput(binding: DialogFragmentChangePhoneBinding): String = binding.etNewPhone.text.toString().trim()





    /**
     * Both phone fields are capped at 11 characters by appending a LengthFilter to their existing
     * filters rather than replacing them.
     */
    private fun limitEditText(binding: DialogFragmentChangePhoneBinding): Unit = with(binding) {
        //限制手机号EditText最大长度为11
        arrayOf(etCheckPhone,etNewPhone).forEach {
            it.filters = it.filters + InputFilter.LengthFilter(11)
            //限制手机号EditText输入类型为数字
            it.inputType = InputType.TYPE_CLASS_NUMBER
            it.clearTextAdapter()
        }

        etCheckPhone.doAfterTextChanged {
            // Enabling only requires non-empty text. The real comparison with the current phone
            // happens on click.
            binding.btnCheckPhone.isEnabled = getCheckPhoneInput(binding).isNotEmpty()
        }

        etNewPhone.doAfterTextChanged {
            // Confirm needs both the new phone and the code to be non-empty. The same check is
            // attached to both fields, so editing either one updates the button.
            binding.btnConfirm.isEnabled = getCodeInput(binding).isNotEmpty() && getNewPhoneInput(binding).isNotEmpty()

        }

        //限制验证码EditText最大长度为6
        etCode.filters = binding.etCode.filters + InputFilter.LengthFilter(6)
        //限制验证码EditText输入类型为数字
        etCode.inputType = InputType.TYPE_CLASS_NUMBER

        etCode.doAfterTextChanged {
            binding.btnConfirm.isEnabled = getCodeInput(binding).isNotEmpty() && getNewPhoneInput(binding).isNotEmpty()
        }
    }



}
