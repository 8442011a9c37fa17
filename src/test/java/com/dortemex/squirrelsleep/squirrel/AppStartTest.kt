/*
 * Launches SplashActivity in Robolectric as a fresh install and follows the start through the
 * consent dialogs, the agreement page, guest sign-in and HomeActivity. Everything asynchronous is
 * awaited with waitFor, which advances the main looper and polls a probe under a wall-clock limit.
 * privacyDialog and startedHome build on it to find a dialog fragment by tag or the intent that
 * starts Home. relaunch starts the app a second time without the stored view model, and
 * TestActivities.stopAll runs after each test.
 */
package com.dortemex.squirrelsleep.squirrel

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import backend.TestBackend
import com.dortemex.squirrelsleep.TestActivities
import com.dortemex.squirrelsleep.base.common.CommonWebViewDialogFragment
import com.dortemex.squirrelsleep.base.common.OneTitleOneMessageOneButtonOneInconspicuousDF
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.vmStores
import com.dortemex.squirrelsleep.home.HomeActivity
import com.dortemex.squirrelsleep.home.HomeApp
import com.dortemex.squirrelsleep.home.databinding.ActivityHomeBinding
import com.dortemex.squirrelsleep.squirrel.ui.SplashActivity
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start, from App in the manifest and the launcher SplashActivity, against the backend
 * stand-in: the splash and its background, the privacy consent, the agreement pages, the guest user and Home.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun stopActivities() = TestActivities.stopAll()


    @Before
    fun server() {
        // Reading the property initializes TestBackend before any activity starts sending
        // requests.
        TestBackend.server
        HomeApp.newInstall()
    }

    private fun <T : Any> waitFor(what: String, seconds: Int = 15, probe: () -> T?): T {
        // The limit is real time, because background requests run on real threads: the default 15
        // seconds gives until = now + 15000 ms.
        val until = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < until) {
            // Each round moves the looper's clock forward 20 ms, which runs posted and delayed
            // main-thread work, before the probe is asked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            probe()?.let { return it }
            // The real sleep gives other threads time to deliver results that the next idle will
            // pick up.
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun privacyDialog(activity: FragmentActivity, tag: String) = waitFor(tag) {
        // The safe cast yields null while the fragment is missing or has another type, so the wait
        // goes on until the dialog is really there.
        activity.supportFragmentManager.findFragmentByTag(tag) as? OneTitleOneMessageOneButtonOneInconspicuousDF
    }.let { DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding.bind(it.requireView()) }

    /**
     * The app opened again, in a new process: no view model of the earlier run is left, so Home opens only once this
     * start's own requests are answered, and none of them is still on its way when the test ends.
     */
    private fun relaunch(): SplashActivity {
        // Removing the view model stored under initConfig makes the new splash build its own, so
        // it cannot reuse results from the first launch.
        vmStores.remove("initConfig")
        return TestActivities.build(SplashActivity::class.java).setup().get()
    }

    private fun startedHome() = waitFor("Home") {
        // nextStartedActivity consumes each started intent, so any intent that is not Home is
        // dropped while waiting, and each call can find Home only once.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?.takeIf { it.component?.className == HomeActivity::class.java.name }
    }

    @Test
    fun firstLaunchAsksForConsentThenOpensHomeAsAGuest() {
        val splash = TestActivities.build(SplashActivity::class.java).setup().get()
        assertTrue(File(splash.filesDir, "background").length() > 0)

        privacyDialog(splash, "onePrivacy").tvBtn.performClick()

        startedHome()
        // A user status of 1 is what the guest sign-in leaves; the member test below expects 2.
        assertEquals(1, waitFor("guest") { UserConstants.userData }.userStatus)
    }

    @Test
    fun decliningTwiceQuits() {
        val splash = TestActivities.build(SplashActivity::class.java).setup().get()

        privacyDialog(splash, "onePrivacy").tvInconspicuous.performClick()
        privacyDialog(splash, "twoPrivacy").tvInconspicuous.performClick()

        assertTrue(splash.isFinishing)
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bothConsentDialogsShowTheirAnswersOnTheScreen() {
        val splash = TestActivities.build(SplashActivity::class.java).setup().get()
        val screenHeight = splash.resources.displayMetrics.heightPixels

        for (tag in listOf("onePrivacy", "twoPrivacy")) {
            val dialog = privacyDialog(splash, tag)
            for (answer in listOf(dialog.tvBtn, dialog.tvInconspicuous)) {
                val at = IntArray(2).also { answer.getLocationOnScreen(it) }
                // A 760dp-tall xhdpi screen is 1520 pixels high, so a button whose top is at 1500
                // with a height of 48 would end at 1548 and fail.
                assertTrue("$tag: ${answer.text} at ${at[1]}", answer.height > 0 && at[1] + answer.height <= screenHeight)
            }
            // Declining the first dialog brings up the second, so the loop sees both in turn.
            dialog.tvInconspicuous.performClick()
        }
    }

    @Test
    fun anAgreementLinkOpensItsPage() {
        val splash = TestActivities.build(SplashActivity::class.java).setup().get()
        val message = privacyDialog(splash, "onePrivacy").tvMessage

        val spans = (message.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // Clicking the message's first clickable span must open the page held in the fragment
        // tagged private.
        spans.first().onClick(message)

        waitFor("privacy page") { splash.supportFragmentManager.findFragmentByTag("private") as? CommonWebViewDialogFragment }
    }

    @Test
    fun aLaterLaunchGoesStraightHome() {
        val first = TestActivities.build(SplashActivity::class.java).setup().get()
        privacyDialog(first, "onePrivacy").tvBtn.performClick()
        startedHome()

        val again = relaunch()
        startedHome()
        // The second launch must reach Home without showing the first consent dialog again.
        assertEquals(null, again.supportFragmentManager.findFragmentByTag("onePrivacy"))
    }

    @Test
    fun aMemberWhoReopensTheAppStaysLoggedIn() {
        val first = TestActivities.build(SplashActivity::class.java).setup().get()
        privacyDialog(first, "onePrivacy").tvBtn.performClick()
        startedHome()
        val member = TestBackend.register()
        TestBackend.signIn(member)

        relaunch()
        startedHome()

        assertEquals(member.token, UserConstants.userData!!.token)
        assertEquals(2, UserConstants.userData!!.userStatus)
    }

    @Test
    fun homeShowsItsFiveTabsAndTheServersPages() {
        val splash = TestActivities.build(SplashActivity::class.java).setup().get()
        privacyDialog(splash, "onePrivacy").tvBtn.performClick()
        // The intent that started Home is used to build HomeActivity, because Robolectric only
        // records activity starts and does not run them.
        val home = TestActivities.build(HomeActivity::class.java, startedHome()).setup().get()

        val root = (home.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
        val binding = ActivityHomeBinding.bind(root)
        assertEquals(5, binding.tabLayoutBottom.tabCount)
        assertFalse(binding.musicBar.isShown)
    }
}
