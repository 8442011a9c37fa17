/*
 * Extensions for the Android 12 splash screen API, all of which need API level S. holdSplashScreen
 * keeps the first frame from being drawn while its callback returns false. initSplashScreen and
 * animateSplashExit each install an exit-animation listener on the activity's splashScreen. If
 * both are called, the later call's listener is the one in effect when the splash hands over.
 */
package com.dortemex.squirrelsleep.core.ext

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Build
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.window.SplashScreenView
import androidx.annotation.RequiresApi
import java.time.Duration
import java.time.Instant

@RequiresApi(Build.VERSION_CODES.S)
fun Activity.holdSplashScreen(callback: () -> Boolean = { true }) {
    val container = window.decorView
    // A pre-draw listener that returns false cancels the pending draw, so the splash stays up
    // until the callback returns true. The listener stays registered and runs before every later
    // frame.
    container.viewTreeObserver.addOnPreDrawListener {
        callback()
    }
}

@RequiresApi(Build.VERSION_CODES.S)
fun Activity.initSplashScreen(function:((splashScreenView: SplashScreenView)->Unit)? = null) {
    splashScreen.apply {
        setOnExitAnimationListener { splashScreenView ->
            splashScreenView.removeAllViews()
            // With no function, nothing removes the splash on its own, so it stays until the user
            // taps it.
            if (null == function) {
                splashScreenView.setOnClickListener {
                    splashScreenView.remove()
                }
            } else {
                function(splashScreenView)
            }
        }
    }
}

@RequiresApi(Build.VERSION_CODES.S)
fun Activity.animateSplashExit(duration:Long){
    splashScreen.setOnExitAnimationListener { splashScreenView ->
        val iconDuration = splashScreenView.iconAnimationDuration
        val start = splashScreenView.iconAnimationStart
        // Remaining time of the icon animation, never negative
        val spentTime = if (iconDuration != null && null != start) {
            // Example: the icon lasts 1000 ms and started 300 ms ago, so spentTime is 700.
            iconDuration.minus(Duration.between(start, Instant.now())).toMillis().coerceAtLeast(0L)
        } else 0L

        val slideUp = ObjectAnimator.ofFloat(
            splashScreenView,
            View.TRANSLATION_Y,
            0f,
            -splashScreenView.height.toFloat()
        )

        slideUp.interpolator = AnticipateInterpolator()
        // Example: duration 1200 and spentTime 700 give a 500 ms slide. If spentTime is 1500, the
        // result is clamped to 0 and the slide is immediate.
        slideUp.duration = (duration-spentTime).coerceAtLeast(0L)

        slideUp.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The splash is removed only when the slide finishes; the cancel callback does
                // nothing.
                splashScreenView.remove()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        slideUp.start()
    }
}
