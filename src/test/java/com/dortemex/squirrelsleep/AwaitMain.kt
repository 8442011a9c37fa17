package com.dortemex.squirrelsleep

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, where the view models collect, until [read] gives a value; the requests themselves run on
 * the IO threads against the backend stand-in.
 */
fun <T> awaitMain(read: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
