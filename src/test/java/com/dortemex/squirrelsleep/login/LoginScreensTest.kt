/*
 * Drives the real screens from SplashActivity under Robolectric. mineTab accepts the privacy
 * dialog, opens HomeActivity from the launched intent and selects the Mine tab. openLogin follows
 * the tab's login link into LoginActivity, and page and dialog wait for a fragment's view by its
 * tag. Every activity built from a started intent is recorded, so @After can clear its view models
 * before stopping the activities. Tests enter phone numbers and codes read from the server, tap
 * views through their view bindings, and check UserConstants and the text on screen.
 */
package com.dortemex.squirrelsleep.login

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import backend.TestBackend
import com.dortemex.login_core.login.core.LoginType
import com.dortemex.squirrelsleep.TestActivities
import com.dortemex.squirrelsleep.awaitMain
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneMessageOneBtnOneCloseBinding
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneTitleOneEditOneCancelOneConfirmBinding
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.home.HomeActivity
import com.dortemex.squirrelsleep.home.databinding.ActivityHomeBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentAboutUsBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMineAccountBinding
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMineSettingBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentHomeMineBinding
import com.dortemex.squirrelsleep.home.databinding.FragmentMineInformationBinding
import com.dortemex.squirrelsleep.home.service.UserInfoService
import com.dortemex.squirrelsleep.home.ui.mine.HomeMineFragment
import com.dortemex.squirrelsleep.login.databinding.DialogFragmentPreLoginBinding
import com.dortemex.squirrelsleep.login.databinding.FragmentLoginWithCodeBinding
import com.dortemex.squirrelsleep.login.databinding.FragmentLoginWithRegisterBinding
import com.dortemex.squirrelsleep.login.viewmodel.LoginConfigViewModel
import com.dortemex.squirrelsleep.squirrel.ui.SplashActivity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Login and the Mine tab as a user reaches them from the app's start: consent, Home as a guest, Mine's "去登录" to
 * LoginActivity, the code page with its privacy consent, the register page's checks, the quick re-login offer, and
 * Mine's settings, about, account and profile pages for the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.server

    private val opened = mutableListOf<FragmentActivity>()

    @Before
    fun guest() = TestBackend.signIn(null)

    /** Clears the screens' view models, which stops their code countdowns, as leaving the screens does. */
    @After
    fun leave() {
        opened.forEach { it.viewModelStore.clear() }
        TestActivities.stopAll()
    }

    /**
     * Waits for the next started intent that names the given class, builds that activity from the
     * intent through TestActivities, and records it for cleanup.
     */
    private fun startedActivity(type: Class<out FragmentActivity>) = awaitMain {
        shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == type.name }
    }.let { TestActivities.build(type, it).setup().get() }.also { opened += it }

    /** From the launcher: consent, then Home, then its Mine tab. */
    private fun mineTab(): Pair<HomeActivity, FragmentHomeMineBinding> {
        val splash = TestActivities.build(SplashActivity::class.java).setup().get()
        val privacy = awaitMain { splash.supportFragmentManager.findFragmentByTag("onePrivacy") as? DialogFragment }
        // Tapping the privacy dialog's main button is what lets the splash screen go on to Home.
        DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding.bind(privacy.requireView()).tvBtn.performClick()
        val home = startedActivity(HomeActivity::class.java) as HomeActivity
        awaitMain { UserConstants.userData } // the guest that the start asks the server for, before a test signs in
        // The root view of the activity content is bound as ActivityHomeBinding; tab index 4 is
        // the Mine tab.
        ActivityHomeBinding.bind(home.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
            .tabLayoutBottom.getTabAt(4)!!.select()
        val mine = awaitMain { home.supportFragmentManager.fragments.filterIsInstance<HomeMineFragment>().firstOrNull()?.view }
        return home to FragmentHomeMineBinding.bind(mine)
    }

    private fun openLogin(mine: FragmentHomeMineBinding): LoginActivity {
        mine.tvToLogin.performClick()
        return startedActivity(LoginActivity::class.java) as LoginActivity
    }

    /**
     * A page counts as ready only once its view is shown, not merely created.
     */
    private fun page(login: LoginActivity, tag: String): View =
        awaitMain { login.supportFragmentManager.findFragmentByTag(tag)?.view?.takeIf { it.isShown } }

    /**
     * This flattens the fragment tree depth-first: each fragment is followed by everything in its
     * child manager, at every depth. Dialogs shown from child fragments can be found this way.
     */
    private fun shown(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { shown(it.childFragmentManager.fragments) }

    /** A dialog the screens opened, on whichever fragment manager it was shown. */
    private fun dialog(activity: FragmentActivity, tag: String): View =
        awaitMain { shown(activity.supportFragmentManager.fragments).firstOrNull { it.tag == tag }?.view }

    @Test
    fun guestLogsInWithAnSmsCodeFromTheMineTabAndMineShowsTheUser() {
        val mobile = TestBackend.newMobile()
        TestBackend.register(mobile)
        val (_, mine) = mineTab()
        // As a guest, Mine shows the link to login.
        assertTrue(mine.tvToLogin.isShown)
        val login = openLogin(mine)
        val code = FragmentLoginWithCodeBinding.bind(page(login, "CODE"))

        code.etPhone.setText(mobile)
        code.tvGainCode.performClick()
        // The label "60s" shows the countdown has started, so the code read from the server
        // belongs to this send.
        val sent = awaitMain { server.lastSmsCode(mobile)?.takeIf { code.tvGainCode.text == "60s" } }
        // The privacy box is ticked before the login tap, so no consent dialog appears in this
        // test.
        code.vPrivacy.performClick()
        code.etCode.setText(sent)
        code.btnLogin.performClick()

        awaitMain { login.isFinishing.takeIf { it } }
        assertEquals(LoginType.SEND_CODE.ordinal, UserConstants.preLoginType)
        // Mine shows the signed-in user's default nickname once the login activity finishes.
        assertEquals("用户" + mobile.takeLast(4), awaitMain { mine.tvNickName.text?.toString()?.takeIf { mine.tvNickName.isShown } })
        assertFalse(mine.tvToLogin.isShown)
    }

    @Test
    fun loggingInWaitsForThePrivacyConsent() {
        val mobile = TestBackend.newMobile()
        TestBackend.register(mobile)
        val login = openLogin(mineTab().second)
        val code = FragmentLoginWithCodeBinding.bind(page(login, "CODE"))
        code.etPhone.setText(mobile)
        code.tvGainCode.performClick()
        code.etCode.setText(awaitMain { server.lastSmsCode(mobile)?.takeIf { code.tvGainCode.text == "60s" } })

        // Without the privacy tick, the login tap opens the consent dialog and logs nobody in yet:
        // the status is still 1.
        code.btnLogin.performClick()
        val consent = DialogFragmentOneMessageOneBtnOneCloseBinding.bind(dialog(login, "agree privacy"))
        assertEquals(1, UserConstants.userData!!.userStatus)
        // the centred dialog shows at its layout's 300dp, its answer on one line
        assertEquals(300 * login.resources.displayMetrics.density, awaitMain { consent.root.width.takeIf { it > 0 } }.toFloat(), 1f)
        assertEquals(1, consent.tvBtn.lineCount)
        // Agreeing in the dialog goes on with the login and also ticks the page's privacy box.
        consent.tvBtn.performClick()

        assertEquals(mobile, awaitMain { UserConstants.userData?.phoneNumber?.takeIf { it == mobile } })
        assertTrue(code.tvPrivacy.isSelected)
    }

    @Test
    fun anEmptyMobileAsksForTheNumberAndSendsNoCode() {
        val login = openLogin(mineTab().second)
        val code = FragmentLoginWithCodeBinding.bind(page(login, "CODE"))

        // With the phone field empty, the code tap shows a toast, and the button label does not
        // switch to a countdown ending in "s".
        code.tvGainCode.performClick()

        assertEquals("请输入完整的手机号", awaitMain { (org.robolectric.shadows.ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() })
        assertFalse(code.tvGainCode.text.endsWith("s"))
    }

    @Test
    fun registerPageChecksThePhoneAndThePasswordFormat() {
        val login = openLogin(mineTab().second)
        FragmentLoginWithCodeBinding.bind(page(login, "CODE")).tvChangeRegister.performClick()
        val register = FragmentLoginWithRegisterBinding.bind(page(login, "REGISTER"))

        register.etPhone.setText(TestBackend.newMobile())
        register.etCode.setText("123456")
        // A password of only digits shows the format error and keeps the button disabled, even
        // though both entries match.
        register.etPassword.setText("12345678")
        register.etSecondPassword.setText("12345678")
        assertTrue(register.tvPasswordError.isShown)
        assertFalse(register.btnLogin.isEnabled)

        // A password of letters and digits passes the check and enables the button.
        register.etPassword.setText("abc12345")
        register.etSecondPassword.setText("abc12345")
        assertTrue(register.btnLogin.isEnabled)
    }

    @Test
    fun theLastWeChatAccountIsOfferedForQuickLoginAndLogsIn() {
        val (_, mine) = mineTab()
        // These two values stand for a WeChat login last time, so opening login offers the
        // PreLogin dialog with the saved nickname.
        UserConstants.preLoginInfo = UserConstants.userData!!.copy(nickName = "微信用户5678")
        UserConstants.preLoginType = LoginType.WE_CHAT_AUTH.ordinal
        WeChatApp.install()

        val login = openLogin(mine)

        val offer = DialogFragmentPreLoginBinding.bind(dialog(login, "PreLogin"))
        assertEquals("微信用户5678", offer.tvNickName.text.toString())
        // the login SDK starts once the server's login parameters are in, as a user's tap finds it
        awaitMain { (ViewModelProvider(login)[LoginConfigViewModel::class.java].getLoginParams() as StateFlow<*>).value }
        awaitMain { true }
        offer.vPrivacy.performClick()
        // The offer's privacy box is ticked first, so the login tap goes straight to WeChatApp,
        // which the test then answers.
        offer.btnLogin.performClick()
        WeChatApp.answer(login, "wx-auth-code-quick")
        assertTrue(awaitMain { UserConstants.userData?.takeIf { it.userStatus == 2 } }.nickName.startsWith("微信用户"))
        // preLoginType is reset to 0 so the offer does not carry over to later tests.
        UserConstants.preLoginType = 0
    }

    @Test
    fun signedInUserSeesSettingsAboutAndAccount() {
        val mobile = TestBackend.newMobile()
        val (home, mine) = mineTab()
        // The sign-in happens after Home has loaded as a guest. The wait below makes sure Mine has
        // picked up the user before settings are opened.
        TestBackend.signIn(TestBackend.register(mobile))
        awaitMain { mine.tvNickName.takeIf { it.isShown } }

        mine.ivSetting.performClick()
        val settings = DialogFragmentMineSettingBinding.bind(dialog(home, "mine_setting"))
        assertTrue(settings.btnExitLogin.isShown)
        settings.tvAboutUs.performClick()
        val about = DialogFragmentAboutUsBinding.bind(dialog(home, "mineAboutUs"))
        // The about page's version text contains 1.0.0.
        assertTrue(about.tvVersion.text.contains("1.0.0"))
        settings.tvAccountSetting.performClick()
        val account = DialogFragmentMineAccountBinding.bind(dialog(home, "MineAccount"))

        val shownPhone = awaitMain { account.tvPhoneSuffix.text?.toString()?.takeIf { it.isNotEmpty() } }
        // For an 11-digit number, the first three digits, four asterisks and the last four digits
        // are shown.
        assertEquals(mobile.take(3) + "****" + mobile.takeLast(4), shownPhone)
    }

    @Test
    fun aGuestHasNoLogOutAndNoAccountPage() {
        val (home, mine) = mineTab()

        mine.ivSetting.performClick()
        val settings = DialogFragmentMineSettingBinding.bind(dialog(home, "mine_setting"))
        // A guest's tap on account settings shows a toast instead of the account dialog.
        settings.tvAccountSetting.performClick()

        assertFalse(settings.btnExitLogin.isShown)
        assertEquals(null, shown(home.supportFragmentManager.fragments).firstOrNull { it.tag == "MineAccount" })
        // The toast text is read from its view, or from the latest toast text if its view is not a
        // TextView.
        assertEquals("请先登录", (org.robolectric.shadows.ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()
            ?: org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun profileDialogRenamesTheUserAndSaves() {
        val mobile = TestBackend.newMobile()
        val (home, mine) = mineTab()
        TestBackend.signIn(TestBackend.register(mobile))
        awaitMain { mine.tvNickName.takeIf { it.isShown } }

        // Tapping the nickname opens the profile dialog. The wait makes sure it shows the default
        // nickname before it is edited.
        mine.tvNickName.performClick()
        val profile = FragmentMineInformationBinding.bind(dialog(home, "information"))
        awaitMain { profile.tvNickName.text.toString().takeIf { it == "用户" + mobile.takeLast(4) } }
        profile.hotNickName.performClick()
        val rename = DialogFragmentOneTitleOneEditOneCancelOneConfirmBinding.bind(dialog(home, "nickName"))
        rename.etInput.setText("睡个好觉")
        rename.btnConfirm.performClick()
        // The confirmed rename shows in the profile dialog at once, before it is saved.
        assertEquals("睡个好觉", profile.tvNickName.text.toString())
        profile.btnSave.performClick()

        // The save is checked on the server's profile, and polled until the new nickname is
        // stored.
        awaitMain { runBlocking { TestBackend.service(UserInfoService::class.java).getProfile().data!!.nickName }.takeIf { it == "睡个好觉" } }
    }
}
