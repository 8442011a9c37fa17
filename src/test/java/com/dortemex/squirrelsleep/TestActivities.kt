package com.dortemex.squirrelsleep

import android.app.Activity
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * The activities that a test builds, stopped at its end as when the user leaves the app: an activity left started keeps
 * its screens collecting the app's shared state, such as the user, so a later class that changes that state runs them
 * against windows of a test that has ended, and what they throw there ends the whole test run.
 */
object TestActivities {
    private val started = mutableListOf<ActivityController<*>>()

    fun <T : Activity> build(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { started += it }

    fun stopAll() {
        val built = started.asReversed().toList()
        started.clear()
        built.forEach { it.pause().stop() }
    }
}
