/*
 * Shows the signed-in user's account details and opens a child dialog for each account action:
 * cancelling the account, setting or changing the password, binding third-party accounts, changing
 * the phone, and binding a phone. The password and phone-change buttons read
 * UserConstants.userData when tapped, while the header redraws whenever UserConstants.userDataFlow
 * emits. Binding a third-party account takes two steps: the tap asks the view model for auth data,
 * and a collector on userAuthFlow opens the dialog when a non-null value arrives. Every child
 * dialog is shown through childFragmentManager, and toasts from the view model are shown as they
 * arrive.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.utils.TextUtils
import com.bumptech.glide.Glide
import com.dortemex.login_core.login.core.LoginType
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.base.adapter.CommonSheetItem
import com.dortemex.squirrelsleep.base.common.CommonBottomSheetDF
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.FragmentExt.showDialogFragment
import com.dortemex.squirrelsleep.core.ext.FragmentExt.showToast
import com.dortemex.squirrelsleep.core.ext.StringExt.maskRange
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMineAccountBinding
import com.dortemex.squirrelsleep.home.viewmodel.MineAccountViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DialogMineAccountFragment : Hilt_DialogMineAccountFragment(R.layout.dialog_fragment_mine_account) {

    companion object {
        /**
         * Sets an empty Bundle so that arguments is never null, since this dialog takes no
         * parameters.
         */
        fun newInstance(): DialogMineAccountFragment {
            return DialogMineAccountFragment().apply {
                this.arguments = Bundle()
            }
        }
    }

    /**
     * Left empty, because all setup happens in onViewCreated, where the view needed for the
     * binding is available.
     */
    override fun onDialogReady() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeInFragment(viewModel.toastLiveData) {
            showToast(it)
        }
        // Binds to the layout that the constructor already inflated, rather than inflating it
        // again.
        val binding = DialogFragmentMineAccountBinding.bind(view)
        binding.ivMenu.setDelayClickListener {
            // The sheet's only item opens DialogAccountCancelFragment, so cancelling takes a
            // second step in that child dialog.
            val commonBottomSheetDF = CommonBottomSheetDF.newInstance(
                "账号注销", "取消", listOf(
                    CommonSheetItem(title = "账号注销", message = "账号注销会删除账号下的所有信息，无法恢复", onClickListener = {
                        showDialogFragment(
                            DialogAccountCancelFragment.newInstance(), childFragmentManager,
                            "账号注销"
                        )
                    })
                )
            )
            showDialogFragment(commonBottomSheetDF, childFragmentManager, "Account cancellation")
        }
        binding.btnPasswordSetting.setDelayClickListener {
            // If no user data is loaded, the tap does nothing.
            val userData = UserConstants.userData ?: return@setDelayClickListener
            val dialogFragment: BaseDialogFragment
            val tag: String
            // When hasPassword is 0, the old-password dialog opens directly with false. Otherwise
            // a sheet offers two routes: the same dialog with true, or the SMS-code dialog.
            if (userData.hasPassword == 0) {
                //去设置
                dialogFragment = DialogChangePasswordByOldPasswordFragment.newInstance(
                    userData.phoneNumber, false
                )
                tag = "changePasswordByOldPasswordNoPassword"
            } else {
                //已经设置了
                dialogFragment = CommonBottomSheetDF.newInstance(
                    "修改登录密码",
                    "取消",
                    listOf(
                        CommonSheetItem(title = "通过旧密码修改", onClickListener = {
                            showDialogFragment(
                                DialogChangePasswordByOldPasswordFragment.newInstance(
                                    userData.phoneNumber, true
                                ), this.childFragmentManager, "changePasswordByOldPassword"
                            )
                        }),
                        CommonSheetItem(title = "通过验证码修改", onClickListener = {
                            showDialogFragment(
                                DialogChangePasswordBySmsCodeFragment.newInstance(
                                    userData.phoneNumber
                                ), this.childFragmentManager, "changePasswordByCode"
                            )
                        })
                    )
                )
                tag = "AccountChangePassword"
            }
            // A single show call serves both branches, using the dialog and tag each branch
            // picked.
            showDialogFragment(dialogFragment, this.childFragmentManager, tag)
        }
        binding.vThirdLoginBind.setDelayClickListener {
            // The tap only starts the request; the dialog is opened by the userAuthFlow collector
            // below once data arrives.
            viewModel.getUserAuth()
        }
        collectFlow(viewModel.userAuthFlow) {
            it ?: return@collectFlow
            // Looking up the tag stops a second copy from stacking when the flow emits again while
            // one is still showing.
            if (childFragmentManager.findFragmentByTag("DialogThirdAccountFragment") == null) {
                showDialogFragment(
                    DialogThirdAccountFragment.newInstance(it),
                    childFragmentManager,
                    "DialogThirdAccountFragment"
                )
            }
        }
        binding.btnAccountPhone.setDelayClickListener {
            // The sheet item reads userData again when chosen, and returns silently if the user
            // data or its phone number is null.
            val commonBottomSheetDF = CommonBottomSheetDF.newInstance(
                "更换手机号", "取消", listOf(
                    CommonSheetItem(title = "通过手机号验证", onClickListener = {
                        val userData = UserConstants.userData ?: return@CommonSheetItem
                        showDialogFragment(
                            DialogChangePhoneFragment.newInstance(userData.phoneNumber ?: return@CommonSheetItem),
                            childFragmentManager,
                            "changePhone"
                        )
                    })
                )
            )
            showDialogFragment(commonBottomSheetDF, childFragmentManager, "AccountChangePhone")
        }
        binding.ivBack.setDelayClickListener {
            dismiss()
        }
        binding.btnBindPhone.setDelayClickListener {
            showDialogFragment(
                DialogBindPhoneFragment.newInstance(),
                childFragmentManager,
                "bindMobile"
            )
        }

        // If the value is null or userStatus is anything but 2, the header views keep whatever
        // they last showed.
        collectFlow(UserConstants.userDataFlow) {
            it ?: return@collectFlow
            if (it.userStatus != 2) return@collectFlow
            // Exactly one of the two groups, gHasPhone or gNoPhone, is made visible, depending on
            // whether a phone number exists.
            if (!TextUtils.isEmpty(it.phoneNumber)) {
                //已经绑定手机号
                binding.gHasPhone.visibility = View.VISIBLE
                binding.gNoPhone.visibility = View.GONE
                //显示手机号
                binding.tvPhoneSuffix.text = it.phoneNumber?.maskRange(3, 8)
                // The label uses the same hasPassword == 0 rule as the click handler, so the text
                // matches the dialog the tap will open.
                binding.btnPasswordSetting.text = when (it.hasPassword) {
                    0 -> "去设置"
                    else -> "密码修改"
                }
            } else {
                //没有绑定手机号
                binding.gNoPhone.visibility = View.VISIBLE
                binding.gHasPhone.visibility = View.GONE
                //判断用户的首选登录方式
                when (LoginType.values()
                    .sortedBy { loginType -> loginType.ordinal }[UserConstants.preLoginType]) {
                    LoginType.ALI_AUTH -> {
                        //支付宝
                        Glide.with(binding.root).load(R.drawable.ic_login_alipay)
                            .into(binding.ivPreLoginType)
                        binding.tvPreLoginType.text = "支付宝"
                    }

                    LoginType.WE_CHAT_AUTH -> {
                        //微信
                        Glide.with(binding.root).load(R.drawable.ic_login_wechat)
                            .into(binding.ivPreLoginType)
                        binding.tvPreLoginType.text = "微信"
                    }

                    LoginType.QQ_LOGIN -> {
                        //QQ
                        Glide.with(binding.root).load(R.drawable.ic_login_qq)
                            .into(binding.ivPreLoginType)
                        binding.tvPreLoginType.text = "QQ"
                    }
                    else -> {
                        // Any other preferred login type closes the whole account dialog instead
                        // of drawing the header.
                        this.dismiss()
                    }
                }
                // Without a phone, the nickname is shown as the account name.
                binding.tvNoPhoneAccountName.text = it.nickName

            }
        }
    }

    /**
     * Lazily created and scoped to this fragment. It is first read in onViewCreated, after
     * construction, so declaring it last is fine.
     */
    private val viewModel by viewModels<MineAccountViewModel>()
}
