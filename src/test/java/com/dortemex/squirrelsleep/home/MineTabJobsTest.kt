/*
 * Drives the Mine tab's dialogs from a freshly started app: closing the account, the account page,
 * changing the password, feedback, the weight ruler, clearing the cache, the sleep-monitor setting
 * and logging out. mineTab starts Home, optionally registers and signs in a new member, then opens
 * bottom tab 4. Each flow opens nested dialogs by tag from the previous dialog's child fragment
 * manager and awaits each one with waitFor. Results are read back from TestBackend.server, the
 * profile service, files on disk or UserConstants.
 */
package com.dortemex.squirrelsleep.home

import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.util.MmkvStore
import backend.TestBackend
import com.blankj.utilcode.util.GsonUtils
import com.dortemex.squirrelsleep.TestActivities
import com.dortemex.squirrelsleep.awaitMain
import com.dortemex.squirrelsleep.base.common.CommonBottomSheetDF
import com.dortemex.squirrelsleep.base.common.CommonTitleMessageCloseInconspicuousDF
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentCommonBottomSheetBinding
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentTitleMessageCloseInconspicuousBinding
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.home.HomeApp.dialog
import com.dortemex.squirrelsleep.home.HomeApp.page
import com.dortemex.squirrelsleep.home.HomeApp.row
import com.dortemex.squirrelsleep.home.HomeApp.tap
import com.dortemex.squirrelsleep.home.HomeApp.waitFor
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentAccountCancelBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentChangePasswordByOldPasswordBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentClearCacheBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentFeedbackCustomBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentHelpFeedbackBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMineAccountBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMineSettingBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMineWeightSelectorBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentSleepMonitorSettingBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentHomeMineBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentMineInformationBinding
import com.dortemex.squirrelsleep.home.service.UserInfoService
import com.dortemex.squirrelsleep.home.ui.mine.DialogAccountCancelFragment
import com.dortemex.squirrelsleep.home.ui.mine.DialogChangePasswordByOldPasswordFragment
import com.dortemex.squirrelsleep.home.ui.mine.DialogClearCacheFragment
import com.dortemex.squirrelsleep.home.ui.mine.DialogFeedbackCustomFragment
import com.dortemex.squirrelsleep.home.ui.mine.DialogHelpFeedbackFragment
import com.dortemex.squirrelsleep.home.ui.mine.DialogMineAccountFragment
import com.dortemex.squirrelsleep.home.ui.mine.DialogMineInformationFragment
import com.dortemex.squirrelsleep.home.ui.mine.DialogMineSettingFragment
import com.dortemex.squirrelsleep.home.ui.mine.DialogSleepMonitorSettingFragment
import com.dortemex.squirrelsleep.home.ui.mine.DialogWeightSelectFragment
import com.dortemex.squirrelsleep.home.ui.mine.HomeMineFragment
import com.sz.sleep.api.entity.SleepAudio
import com.sz.sleep.api.entity.upload.SleepAllInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import kotlin.random.Random

/** The Mine tab's settings, feedback and account-closing jobs (8.6, 8.8, 8.16, 8.17) from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineTabJobsTest {
    @After
    fun stopActivities() = TestActivities.stopAll()


    /**
     * The TestBackend server, queried for what the app sent to it.
     */
    private val server = TestBackend.server

    /** Home's Mine tab, once the start's guest is in; with a mobile, for that newly registered member signed in. */
    private fun mineTab(mobile: String? = null): HomeMineFragment {
        // The app starts as a guest; when a mobile is given, a member is registered and signed in
        // only after Home is up.
        val home = HomeApp.start()
        if (mobile != null) TestBackend.signIn(TestBackend.register(mobile))
        HomeApp.selectTab(home, 4)
        val mine = home.page<HomeMineFragment>(4)!!
        // A member's Mine tab is ready once the nickname is shown.
        if (mobile != null) awaitMain { FragmentHomeMineBinding.bind(mine.requireView()).tvNickName.takeIf { it.isShown } }
        return mine
    }

    /**
     * Binds the Mine layout to the fragment's view each time it is read.
     */
    private val Fragment.mine get() = FragmentHomeMineBinding.bind(requireView())

    private fun settings(mine: HomeMineFragment): DialogMineSettingFragment {
        mine.mine.ivSetting.performClick()
        // The settings dialog is looked up by the tag "mine_setting" on the Mine fragment's child
        // fragment manager.
        return mine.dialog("mine_setting")
    }

    @Test
    fun cancellingTheAccountSendsTheChosenReasonAndLeavesAGuest() {
        val mobile = TestBackend.newMobile()
        val mine = mineTab(mobile)
        val settings = settings(mine)
        DialogFragmentMineSettingBinding.bind(settings.requireView()).tvAccountSetting.performClick()
        val account = settings.dialog<DialogMineAccountFragment>("MineAccount")
        DialogFragmentMineAccountBinding.bind(account.requireView()).ivMenu.performClick()
        // Row 0 of the bottom sheet opens the account-closing page.
        DialogFragmentCommonBottomSheetBinding.bind(account.dialog<CommonBottomSheetDF>("Account cancellation").requireView())
            .rvSheet.row(0).performClick()
        val cancel = DialogFragmentAccountCancelBinding.bind(account.dialog<DialogAccountCancelFragment>("账号注销").requireView())

        // Moves the main looper's clock on by 5 seconds, so the page's countdown can run out.
        HomeApp.idle(5_000)
        // The first button is tapped only after it becomes enabled.
        waitFor("the countdown's end") { cancel.btnBeforeConfirm.takeIf { it.isEnabled } }.performClick()
        cancel.secondReason.performClick()
        cancel.btnConfirm.performClick()

        // The server must record the second reason's text as the closing reason for this mobile.
        assertEquals("产品体验效果未达预期", waitFor("the closing") { server.closeReason(mobile) })
        waitFor("a guest's Mine") { mine.mine.tvToLogin.takeIf { it.isShown } }
        // Once the guest view shows, the user data must have userStatus 1.
        assertEquals(1, UserConstants.userData!!.userStatus)
    }

    /** 账号与安全 for a member with a phone shows the phone, not the login-type badge of the no-phone section. */
    @Test
    fun theAccountPageOfAMemberWithAPhoneShowsNoLoginTypeBadge() {
        val settings = settings(mineTab(TestBackend.newMobile()))
        DialogFragmentMineSettingBinding.bind(settings.requireView()).tvAccountSetting.performClick()
        val account = DialogFragmentMineAccountBinding.bind(settings.dialog<DialogMineAccountFragment>("MineAccount").requireView())
        // The phone suffix is awaited until it has text and is shown; after that, neither
        // login-type view may be shown.
        waitFor("the phone") { account.tvPhoneSuffix.takeIf { it.text.isNotEmpty() && it.isShown } }
        assertFalse(account.ivPreLoginType.isShown || account.tvPreLoginType.isShown)
    }

    /** 修改登录密码 -> 通过旧密码修改: the old password typed last, after the new one and its confirmation, enables 确认. */
    @Test
    fun theOldPasswordTypedLastEnablesTheConfirmButton() {
        val settings = settings(mineTab(TestBackend.newMobile()))
        DialogFragmentMineSettingBinding.bind(settings.requireView()).tvAccountSetting.performClick()
        val account = settings.dialog<DialogMineAccountFragment>("MineAccount")
        DialogFragmentMineAccountBinding.bind(account.requireView()).btnPasswordSetting.performClick()
        // Row 0 of this sheet opens the form for changing the password with the old one.
        DialogFragmentCommonBottomSheetBinding.bind(account.dialog<CommonBottomSheetDF>("AccountChangePassword").requireView())
            .rvSheet.row(0).performClick()
        val form = DialogFragmentChangePasswordByOldPasswordBinding.bind(
            account.dialog<DialogChangePasswordByOldPasswordFragment>("changePasswordByOldPassword").requireView())

        form.etPassword.setText("xyz98765")
        form.etSecondPassword.setText("xyz98765")
        // The new password and its confirmation alone leave the button disabled.
        assertFalse(form.btnLogin.isEnabled)
        form.etOldPassword.setText("abc12345")
        // setText runs the field's text watchers, so the button is enabled once the old password
        // is typed.
        assertTrue(form.btnLogin.isEnabled)
    }

    @Test
    fun feedbackReachesTheServerWithTheChosenType() {
        val mine = mineTab()
        // Row 2 of the operation list opens the help and feedback dialog.
        mine.mine.rvOperation.row(2).performClick()
        val help = mine.dialog<DialogHelpFeedbackFragment>("help feedback")
        DialogFragmentHelpFeedbackBinding.bind(help.requireView()).btnFeedBack.performClick()
        val form = DialogFragmentFeedbackCustomBinding.bind(help.dialog<DialogFeedbackCustomFragment>("feedback custom").requireView())
        // A random suffix makes the content unique, so the server's copy can be found by it.
        val content = "夜里总是醒 " + Random.nextLong()

        form.rbSleepReport.performClick()
        form.etContent.setText(content)
        form.etConnect.setText("13800000000")
        form.btnSubmit.performClick()

        // The chosen radio button is sent as type "sleep_report".
        assertEquals("sleep_report", waitFor("the feedback") { server.feedbackType(content) })
    }

    /** 个人资料 -> 体重: a slow drag of four ticks to the right on the ruler, held still before the finger lifts, picks 56kg from its 60kg, which is saved. */
    @Test
    fun aWeightPickedOnTheRulerIsSaved() {
        val mine = mineTab(TestBackend.newMobile())
        mine.mine.tvNickName.performClick()
        val info = mine.dialog<DialogMineInformationFragment>("information")
        val profile = FragmentMineInformationBinding.bind(info.requireView())
        profile.hotWeight.performClick()
        val ruler = DialogFragmentMineWeightSelectorBinding.bind(info.dialog<DialogWeightSelectFragment>("weight").requireView())
        // Four ticks of 21 dp each, to the right of the start at x 100.
        val end = 100f + 4 * 21.dpToPxInt()
        // The events are 1 s apart: down, a move to end, a second move at the same x as the hold,
        // then up.
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to end, MotionEvent.ACTION_MOVE to end, MotionEvent.ACTION_UP to end).forEachIndexed { i, (action, x) ->
            ruler.ruleView.dispatchTouchEvent(MotionEvent.obtain(0, i * 1_000L, action, x, 10f, 0))
        }
        ruler.tvComplete.performClick()
        profile.btnSave.performClick()
        // the save ends when the app closes the page on its answer, within this test
        waitFor("the page closed on saving") { true.takeIf { !info.isAdded } }

        // The profile read back from the server must have weight 56.
        assertEquals(56, waitFor("the saved weight") { runBlocking { TestBackend.service(UserInfoService::class.java).getProfile().data!!.weight } })
    }

    @Test
    fun clearingAllTheCacheFromSettingsDeletesANightsRecordings() {
        // A night's recording files under filesDir, holding 2044 + 1024 = 3068 bytes on disk.
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "sleep/night/Snore").apply { mkdirs() }
        val audio = File(dir, "snore.aac").apply { writeBytes(ByteArray(2044)) }
        val wave = File(dir, "snore.png").apply { writeBytes(ByteArray(1024)) }
        // A stored night whose snore list points at both files.
        MmkvStore.put("sleep_data_2024-05-01 23:10", GsonUtils.toJson(SleepAllInfo().apply {
            startTimeMillis = 1_000
            endTimeMillis = 2_000
            snoreAudioList = mutableListOf(SleepAudio(1_000, "23:10", 3, audio.path, 2048, 1, 55.0, wave.path))
        }))
        val settings = settings(mineTab())
        DialogFragmentMineSettingBinding.bind(settings.requireView()).tvClearCache.performClick()
        val clear = DialogFragmentClearCacheBinding.bind(settings.dialog<DialogClearCacheFragment>("clearCache").requireView())
        // Reads row 0's size text afresh on each call, from a newly laid-out row.
        val snoreSize = { clear.rvClearCache.row(0).findViewById<TextView>(R.id.tv_size).text.toString() }
        // Before clearing, the row must show "3KB" for the two files.
        waitFor("the night's snores") { snoreSize().takeIf { it == "3KB" } }

        clear.btnClearAll.performClick()

        // After clearing, the row must read "0B" and both files must be gone.
        waitFor("the snores cleared") { snoreSize().takeIf { it == "0B" } }
        assertFalse(audio.exists() || wave.exists())
    }

    /** The sleep-monitor setting's switch is kept, and the page opens with it as it was left. */
    @Test
    fun theSleepMonitorSettingIsKept() {
        val settings = settings(mineTab())
        fun open(): DialogFragmentSleepMonitorSettingBinding {
            // tap() waits 310 ms, so the second open is not dropped as a repeat of the first.
            DialogFragmentMineSettingBinding.bind(settings.requireView()).tvSleepMonitorSetting.tap()
            return DialogFragmentSleepMonitorSettingBinding.bind(settings.dialog<DialogSleepMonitorSettingFragment>("sleepMonitorSetting").requireView())
        }
        val page = open()
        // The switch starts checked.
        assertTrue(page.switchRecordConfig.isChecked)
        page.switchRecordConfig.performClick()
        page.ivBack.performClick()
        // Waits until the fragment tagged "sleepMonitorSetting" is removed from the settings
        // dialog's child fragment manager.
        waitFor("the page closed") { settings.childFragmentManager.findFragmentByTag("sleepMonitorSetting").let { if (it == null) true else null } }

        // Reopened, the page must show the switch as it was left, that is off.
        assertFalse(open().switchRecordConfig.isChecked)
    }

    @Test
    fun loggingOutFromSettingsLeavesAGuest() {
        val mobile = TestBackend.newMobile()
        val mine = mineTab(mobile)
        val settings = settings(mine)
        DialogFragmentMineSettingBinding.bind(settings.requireView()).btnExitLogin.performClick()
        val confirm = settings.dialog<CommonTitleMessageCloseInconspicuousDF>("logout btn")

        // tvInconspicuous is the confirming tap, after which Mine must show a guest.
        DialogFragmentTitleMessageCloseInconspicuousBinding.bind(confirm.requireView()).tvInconspicuous.performClick()

        waitFor("a guest's Mine") { mine.mine.tvToLogin.takeIf { it.isShown } }
        assertEquals(1, UserConstants.userData!!.userStatus)
        // After logging out, the member's phone number is kept in preLoginInfo.
        assertEquals(mobile, UserConstants.preLoginInfo!!.phoneNumber)
    }
}
