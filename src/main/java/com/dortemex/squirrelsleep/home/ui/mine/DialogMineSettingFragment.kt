/*
 * Shows the "mine" settings dialog and wires each row to an action: a toast, a child dialog opened
 * on childFragmentManager, an update check, or logout. Login state from UserConstants.userDataFlow
 * decides whether account settings open or ask the user to log in, and whether the logout button
 * shows. An update check starts when tvUpgrade is tapped, which calls
 * mineSettingViewModel.checkAppConfig. The result comes back through upgradeData and may start an
 * APK download, whose id goes to the activity-scoped HomeViewModel.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.AppUtils
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.base.common.CommonTitleMessageCloseInconspicuousDF
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.downloadManager
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMineSettingBinding
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel
import com.dortemex.squirrelsleep.home.viewmodel.MineSettingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DialogMineSettingFragment : Hilt_DialogMineSettingFragment(R.layout.dialog_fragment_mine_setting) {
    companion object {
        /**
         * Attaches an empty arguments Bundle, so the dialog needs no parameters.
         */
        fun newInstance(): DialogMineSettingFragment {
            val args = Bundle()
            val fragment = DialogMineSettingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val mineSettingViewModel: MineSettingViewModel by viewModels()
    /**
     * Scoped to the host activity, so the download id posted below reaches the activity even after
     * this dialog closes.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Left empty; all view wiring happens in onViewCreated.
     */
    override fun onDialogReady() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is local, so only the listeners and collectors set up in this method hold
        // it.
        val binding = DialogFragmentMineSettingBinding.bind(view)
        with(FragmentExt) {
//            通知
            binding.tvNotification.setDelayClickListener {
                showToast("敬请期待")
            }

//            睡眠监测设置
            binding.tvSleepMonitorSetting.setDelayClickListener {
                DialogSleepMonitorSettingFragment.newInstance().showDialogFragment(childFragmentManager, "sleepMonitorSetting")
            }

            //            账号设置
            collectFlow(UserConstants.userDataFlow) {
                if (it?.userStatus == 2)
                    binding.tvAccountSetting.setDelayClickListener {
                        DialogMineAccountFragment.newInstance().showDialogFragment(childFragmentManager, "MineAccount")
                    }
                else
                    binding.tvAccountSetting.setDelayClickListener {
                        showToast("请先登录")
                    }
            }
//           清理缓存
            binding.tvClearCache.setDelayClickListener {
                DialogClearCacheFragment.newInstance().showDialogFragment(childFragmentManager, "clearCache")
            }
//            检查更新
            observeInFragment(mineSettingViewModel.upgradeData) { upgradeResponse ->
                upgradeResponse ?: return@observeInFragment showToast("已是最新版本 当前版本: ${AppUtils.getAppVersionName()}")
                // A null response has already returned with the "latest version" toast. The
                // version name is then compared with the response using the response type's own
                // comparison operator.
                val currentVersionCode = AppUtils.getAppVersionName()
                if (upgradeResponse < currentVersionCode) {
                    val request = DownloadManager.Request(Uri.parse(upgradeResponse.downloadUrl))
                        .setAllowedOverMetered(true)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                        .setTitle("松鼠睡眠")
                        .setDescription("正在更新中")
                        .setMimeType("application/vnd.android.package-archive")
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "squirrelSleep.apk")
                    // Stops silently if no DownloadManager is available or enqueue returns -1. The
                    // APK is saved as squirrelSleep.apk in the public Downloads directory.
                    val downloadId = requireContext().downloadManager()?.enqueue(request)?.takeIf { it != -1L } ?: return@observeInFragment
                    // postValue hands the id to the activity's view model and is safe to call from
                    // any thread.
                    homeViewModel._countdown.postValue(downloadId)
                } else {
                    showToast("已是最新版本 当前版本: ${AppUtils.getAppVersionName()}")
                }
            }
            // Each message from the view model becomes a toast for as long as this collector runs.
            collectFlow(mineSettingViewModel.toastMessages) {
                showToast(it)
            }
            binding.tvUpgrade.setDelayClickListener {
                // Starts the check; its result arrives asynchronously through the upgradeData
                // observer above.
                mineSettingViewModel.checkAppConfig()
            }
//            关于我们
            binding.tvAboutUs.setDelayClickListener {
                DialogMineAboutUsFragment.newInstance().showDialogFragment(childFragmentManager, "mineAboutUs")
            }

//            退出登录
            collectFlow(UserConstants.userDataFlow) {
                // Shows the logout button only for userStatus 2 and hides it for any other status,
                // including missing user data.
                if (it?.userStatus == 2)
                    binding.btnExitLogin.isVisible = true
                else
                    binding.btnExitLogin.isVisible = false
            }
            binding.btnExitLogin.setDelayClickListener {
                CommonTitleMessageCloseInconspicuousDF.newInstance("温馨提示", "确定退出登录吗？", "取消" to {}, "确定" to {
                    // runCatching swallows any exception from dismiss, for example if the logout
                    // callback runs after the fragment has detached. The "取消" (cancel) action does
                    // nothing.
                    mineSettingViewModel.logout { this@DialogMineSettingFragment.runCatching { dismiss() } }
                })
                    .showDialogFragment(childFragmentManager, "logout btn")
            }
            // Uses a plain click listener, unlike the delayed listeners used on the other views.
            binding.ivBack.setOnClickListener { dismiss() }
        }
    }
}
