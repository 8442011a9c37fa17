/*
 * Shows a two-stage account-cancellation dialog. The first stage is a warning whose confirm button
 * gets a 5-second countdown helper. Pressing that button swaps view groups to show the second
 * stage, where the user picks a reason. The reason is checked, then sent with platform info to the
 * view model's cancelPhone. On success this dialog closes, and so does its parent if that parent
 * is a DialogMineAccountFragment.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.TextViewEx
import com.dortemex.squirrelsleep.core.ext.buildPlatformInfo
import com.dortemex.squirrelsleep.core.ext.registerJob
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentAccountCancelBinding
import com.dortemex.squirrelsleep.home.viewmodel.AccountCancelViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DialogAccountCancelFragment : Hilt_DialogAccountCancelFragment(R.layout.dialog_fragment_account_cancel) {
    /**
     * The view model is created lazily on first access and scoped to this fragment.
     */
    private val viewModel by viewModels<AccountCancelViewModel>()

    companion object{
        // Attaches an empty Bundle; no arguments are read back in this class.
        fun newInstance(
        ): DialogAccountCancelFragment {
            val fragment = DialogAccountCancelFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDialogReady() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view already inflated from the layout given to the superclass constructor.
        DialogFragmentAccountCancelBinding.bind(view).run {
            btnBeforeCancel.setDelayClickListener {
                dismiss()
            }

            btnCancel.setDelayClickListener {
                dismiss()
            }

            // The countdown runs inside a job started through the view model, and registerJob is
            // called on the returned job.
            viewModel.launch {
                with(TextViewEx) {
                    btnBeforeConfirm.enableWithCountdown(5)
                }
            }.registerJob()
            // Moves from the warning stage to the reason stage by showing gTrueCancel and hiding
            // gBeforeTrueCancel; nothing here switches back.
            btnBeforeConfirm.setDelayClickListener {
                gTrueCancel.visibility = View.VISIBLE
                gBeforeTrueCancel.visibility = View.GONE
            }

            ivBack.setDelayClickListener {
                dismiss()
            }

            btnConfirm.setDelayClickListener {
                with(FragmentExt) {
                    // A checkedRadioButtonId of -1 means no radio button in the group is selected,
                    // so submission stops with a toast.
                    if(rgReason.checkedRadioButtonId == -1) {
                        showToast("请选择注销原因")
                        return@setDelayClickListener
                    }

                    // Only the sixReason option requires non-empty text; for any other option
                    // etReason is ignored.
                    if(rgReason.checkedRadioButtonId == sixReason.id && TextUtils.isEmpty(etReason.text.toString())) {
                        showToast("请输入注销原因")
                        return@setDelayClickListener
                    }

                    // The fixed options send preset reason strings, and the else branch (sixReason)
                    // sends the typed text.
                    val reason = when(rgReason.checkedRadioButtonId){
                        firstReason.id -> "我担心我的财产安全问题"
                        secondReason.id -> "产品体验效果未达预期"
                        thirdReason.id -> "我担心我的隐私安全问题"
                        fourReason.id -> "有更好的产品选择"
                        fifthReason.id -> "注销掉多余的账号"
                        else -> {
                            etReason.text.toString()
                        }
                    }
                    showToast("注销中，请稍等")
                    // On failure a null exception message shows an empty toast. On success the
                    // safe cast means a parent of another type, or no parent, leaves only this
                    // dialog dismissed.
                    viewModel.cancelPhone(
                        reason,
                        buildPlatformInfo(requireContext()),
                        onFailure = {
                            showToast(it.message?: "")
                        },
                        onSuccess = {
                            showToast("注销成功")
                            (parentFragment as? DialogMineAccountFragment)?.dismiss()
                            dismiss()
                        }
                    )
                }
            }
        }
    }

}
