package com.dortemex.squirrelsleep

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper, where the screens and view models work, 20 ms of its clock at a time, until [read] gives a
 * value; the requests themselves run on the IO threads against the backend stand-in.
 */
fun <T> awaitMain(read: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        read()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
