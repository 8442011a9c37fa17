/*
 * Checks two view helpers. setDelayClickListener drops a second tap on the same view inside its
 * window, while a tap on another view still fires. buildSpan turns text and action pairs into a
 * Spanned with one ClickableSpan for each non-null action, and each span runs only its own action.
 */
package com.dortemex.squirrelsleep.core.ext

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClickAndSpanTest {

    @Test
    fun aRepeatedTapWithinTheWindowIsDroppedButAnotherViewFiresAtOnce() {
        val context = RuntimeEnvironment.getApplication()
        val button = View(context)
        val other = View(context)
        val taps = mutableListOf<String>()
        button.setDelayClickListener { taps += "button" }
        other.setDelayClickListener { taps += "other" }

        button.performClick()
        // This tap comes straight after the first, inside the window, so the list shows it was
        // dropped.
        button.performClick()
        // A different view is not held back by the button's recent tap.
        other.performClick()

        assertEquals(listOf("button", "other"), taps)
    }

    @Test
    fun eachLinkRunsItsOwnAction() {
        val opened = mutableListOf<String>()
        val text = buildSpan(
            listOf(
                "Read the " to null,
                "privacy policy" to { opened += "privacy" },
                " and " to null,
                "user agreement" to { opened += "user" }
            )
        ) as Spanned
        val view = View(RuntimeEnvironment.getApplication())

        val start = text.indexOf("user agreement")
        // Finds the span covering the first character of the second link and clicks it; single
        // fails if more than one span covers that spot.
        text.getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(view)

        assertEquals(listOf("user"), opened)
        // Two of the four parts had actions, so there are two spans; the parts paired with null
        // get none.
        assertEquals(2, text.getSpans(0, text.length, ClickableSpan::class.java).size)
    }
}
