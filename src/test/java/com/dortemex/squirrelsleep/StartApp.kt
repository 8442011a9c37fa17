package com.dortemex.squirrelsleep

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding
import com.dortemex.squirrelsleep.home.databinding.ActivityHomeBinding
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): starts the backend stand-in, then runs the app under Robolectric from the launcher
 * activity in the manifest as a user would: the splash with its privacy dialog, consent, Home and each of its tabs.
 * Every screen it shows is saved as a PNG under target/screens. Not a test of its own (surefire's default includes
 * leave it out of `mvn test`); run it with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {

    private val screens = File("target/screens").apply { mkdirs() }

    companion object {
        private lateinit var server: BackendServer

        /** Before the app starts: App.onCreate reads the server's address. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = BackendServer.start(File("target/start-backend"))
            System.setProperty("squirrelsleep.baseUrl", server.baseUrl)
        }
    }

    @Test
    fun start() {
        try {
            val launcher = RuntimeEnvironment.getApplication().packageManager
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!
            val splash = Robolectric.buildActivity(Activity::class.java.classLoader!!
                .loadClass(launcher.component!!.className).asSubclass(FragmentActivity::class.java), launcher).setup().get()
            settle(2)
            shoot(splash, "1-splash")
            val privacy = splash.supportFragmentManager.findFragmentByTag("onePrivacy") as? DialogFragment
            if (privacy != null) {
                shoot(privacy.requireDialog().window!!.decorView, "2-privacy")
                DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding.bind(privacy.requireView()).tvBtn.performClick()
            }
            var next: android.content.Intent? = null
            val until = System.currentTimeMillis() + 20_000
            while (next == null && System.currentTimeMillis() < until) {
                settle(0)
                next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                Thread.sleep(50)
            }
            val home = Robolectric.buildActivity(Activity::class.java.classLoader!!
                .loadClass(next!!.component!!.className).asSubclass(FragmentActivity::class.java), next).setup().get()
            val tabs = ActivityHomeBinding.bind((home.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0)).tabLayoutBottom
            for (i in 0 until tabs.tabCount) {
                tabs.getTabAt(i)!!.select()
                settle(2)
                shoot(home, "${3 + i}-home-tab-$i")
            }
            println("screens saved in ${screens.absolutePath}")
        } finally {
            server.stop()
        }
    }

    /** Lets the main looper and the app's background requests run for about [seconds]. */
    private fun settle(seconds: Int) {
        val until = System.currentTimeMillis() + seconds * 1000L
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        } while (System.currentTimeMillis() < until)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun shoot(activity: Activity, name: String) = shoot(activity.window.decorView, name)

    private fun shoot(view: View, name: String) {
        val metrics = view.resources.displayMetrics
        view.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        // a cross-fade (Glide's covers) starts at its first draw: draw again once it has run
        view.draw(Canvas(bitmap))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        view.draw(Canvas(bitmap))
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
